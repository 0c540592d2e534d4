/*
 * DTO with one field per alloy feature: an encrypted id, labelled and validated strings, a
 * code/label enum, a relative time, expanded flags and a SortOrder; @Valid on items cascades
 * checks into each Item.
 */
package cn.k7g.alloy.example;

import cn.k7g.alloy.annotation.AlloyContent;
import cn.k7g.alloy.annotation.CodeLabelEnum;
import cn.k7g.alloy.annotation.ExpandFlag;
import cn.k7g.alloy.annotation.Label;
import cn.k7g.alloy.annotation.TimeExtra;
import cn.k7g.alloy.core.ext.FlagCode;
import cn.k7g.alloy.model.SortOrder;

import java.util.Date;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Getter;

@Data
public class ExampleDto {
    @AlloyContent
    private Long id;
    @NotBlank
    @Label("名称")
    private String name;
    @CodeLabelEnum
    private Status status;
    @TimeExtra
    private Date createTime;
    @ExpandFlag(Permission.class)
    private Integer flags;
    private SortOrder sortOrder;
    @Valid
    @Label("明细")
    private List<Item> items;

    @Data
    public static class Item {
        @NotBlank
        @Label("规格")
        private String spec;
    }

    /**
     * Lombok getters supply the getCode() and getLabel() that CodeLabelEnumSerializer calls by
     * reflection.
     */
    @Getter
    @AllArgsConstructor
    public enum Status {
        ENABLED(1, "启用");

        private final int code;
        private final String label;
    }

    @Getter
    @AllArgsConstructor
    public enum Permission implements FlagCode {
        /**
         * Each code is a distinct power of two, so each combination of flags maps to one number.
         */
        READ(1), WRITE(2), EXEC(4);

        private final int code;
    }
}
