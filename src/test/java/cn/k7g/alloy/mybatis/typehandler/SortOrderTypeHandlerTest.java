/*
 * Round-trips SortOrder values through MyBatis and an in-memory H2 database with
 * SortOrderTypeHandler registered, covering a value above the int range and a null.
 */
package cn.k7g.alloy.mybatis.typehandler;

import cn.k7g.alloy.model.SortOrder;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.datasource.unpooled.UnpooledDataSource;
import org.apache.ibatis.mapping.Environment;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class SortOrderTypeHandlerTest {
    public interface ItemMapper {
        /**
         * jdbcType=BIGINT gives MyBatis the SQL type to bind when the SortOrder is null.
         */
        @Insert("INSERT INTO item (id, sort_order) VALUES (#{id}, #{sortOrder,jdbcType=BIGINT})")
        void insert(@Param("id") long id, @Param("sortOrder") SortOrder sortOrder);

        @Select("SELECT sort_order FROM item WHERE id = #{id}")
        SortOrder find(long id);
    }

    @Test
    void writesAndReadsBigintColumn() throws Exception {
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes.
        UnpooledDataSource dataSource = new UnpooledDataSource("org.h2.Driver", "jdbc:h2:mem:alloy;DB_CLOSE_DELAY=-1", "sa", "");
        Configuration configuration = new Configuration(new Environment("test", new JdbcTransactionFactory(), dataSource));
        configuration.getTypeHandlerRegistry().register(SortOrderTypeHandler.class);
        configuration.addMapper(ItemMapper.class);
        try (SqlSession session = new SqlSessionFactoryBuilder().build(configuration).openSession()) {
            session.getConnection().createStatement().execute("CREATE TABLE item (id BIGINT PRIMARY KEY, sort_order BIGINT)");
            ItemMapper mapper = session.getMapper(ItemMapper.class);
            // MAX is 4294967295, beyond the int range, so a column value read as int could not
            // hold it.
            mapper.insert(1, SortOrder.MAX);
            mapper.insert(2, null);
            assertEquals(SortOrder.MAX, mapper.find(1));
            // A SQL NULL must map back to a null SortOrder, not MIN.
            assertNull(mapper.find(2));
        }
    }
}
