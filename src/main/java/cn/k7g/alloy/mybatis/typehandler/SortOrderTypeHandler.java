/*
 * Maps SortOrder values to and from BIGINT columns for MyBatis. Writes store the value's long, and
 * the three read paths (by column name, by column index, and from a callable statement) read a
 * Long and wrap it in a new SortOrder, turning SQL NULL into null.
 */
package cn.k7g.alloy.mybatis.typehandler;

import cn.k7g.alloy.model.SortOrder;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Optional;

import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedJdbcTypes;
import org.apache.ibatis.type.MappedTypes;

/**
 * mybatis 自定义 SortOrder 类型处理器
 */
@MappedJdbcTypes(JdbcType.BIGINT)
@MappedTypes(SortOrder.class)
public class SortOrderTypeHandler extends BaseTypeHandler<SortOrder> {

	/**
	 * BaseTypeHandler deals with null parameters itself, so this is reached only with a non-null
	 * SortOrder.
	 */
	@Override
	public void setNonNullParameter(PreparedStatement ps, int i, SortOrder parameter, JdbcType jdbcType) throws SQLException {
		ps.setLong(i, parameter.longValue());
	}

	@Override
	public SortOrder getNullableResult(ResultSet rs, String columnName) throws SQLException {
		// The column is read as a Long and wrapped in a new SortOrder; SQL NULL gives null.
		return Optional.ofNullable(rs.getObject(columnName, Long.class)).map(value -> new SortOrder(value.longValue())).orElse(null);
	}

	@Override
	public SortOrder getNullableResult(ResultSet rs, int columnIndex) throws SQLException {
		// This is the same conversion as the name-based read, with the column chosen by its
		// 1-based index.
		return Optional.ofNullable(rs.getObject(columnIndex, Long.class)).map(value -> new SortOrder(value.longValue())).orElse(null);
	}

	@Override
	public SortOrder getNullableResult(CallableStatement cs, int columnIndex) throws SQLException {
		// This reads an OUT parameter of a stored procedure call, again mapping SQL NULL to null.
		return Optional.ofNullable(cs.getObject(columnIndex, Long.class)).map(value -> new SortOrder(value.longValue())).orElse(null);
	}
}
