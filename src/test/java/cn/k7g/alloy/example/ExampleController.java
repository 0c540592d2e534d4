/*
 * Test controller over ExampleDto: a list endpoint whose query parameter is checked by method
 * validation, a GET that receives an encrypted id through AlloyContentResolve, and a POST that
 * validates and echoes the body so the tests see how it was read and written.
 */
package cn.k7g.alloy.example;

import cn.k7g.alloy.annotation.AlloyContent;
import cn.k7g.alloy.annotation.Label;
import cn.k7g.alloy.model.SortOrder;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Validated
public class ExampleController {
    @GetMapping("/items")
    public List<ExampleDto> list(@NotBlank @Label("关键字") String name) {
        return Collections.singletonList(item(42L, name));
    }

    @GetMapping("/item")
    public ExampleDto get(@AlloyContent Long id) {
        // A request without an id parameter arrives here with null.
        return item(id, "示例");
    }

    @PostMapping("/item")
    public ExampleDto save(@Valid @RequestBody ExampleDto dto) {
        return dto;
    }

    private ExampleDto item(Long id, String name) {
        ExampleDto dto = new ExampleDto();
        dto.setId(id);
        dto.setName(name);
        dto.setStatus(ExampleDto.Status.ENABLED);
        // 90 seconds in the past and 5 = READ | EXEC give the values the tests assert.
        dto.setCreateTime(new Date(System.currentTimeMillis() - 90000));
        dto.setFlags(5);
        dto.setSortOrder(SortOrder.MIDDLE);
        return dto;
    }
}
