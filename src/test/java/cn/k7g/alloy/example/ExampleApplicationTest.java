/*
 * End-to-end MockMvc tests through ExampleController in the full example context: ids are
 * encrypted on the test side with the application's keys, sent as parameters or JSON, and the
 * response is checked for the annotations' output, validation labels and error messages.
 */
package cn.k7g.alloy.example;

import cn.k7g.alloy.expose.AlloyContentHandler;
import cn.k7g.alloy.model.SortOrder;

import com.jayway.jsonpath.JsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

import static cn.k7g.alloy.example.ExampleApplication.ANONYMOUS_KEY;
import static cn.k7g.alloy.example.ExampleApplication.OWNER_KEY;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsString;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

@SpringBootTest
@AutoConfigureMockMvc
class ExampleApplicationTest {
    /**
     * Encrypted with the anonymous key, matching requests sent without X-User.
     */
    private static final String ID = AlloyContentHandler.encode("42", ANONYMOUS_KEY);
    /**
     * The first character is always replaced by a different one: 'B' if it was 'A', else 'A'.
     */
    private static final String TAMPERED_ID = (ID.charAt(0) == 'A' ? "B" : "A") + ID.substring(1);

    @Autowired
    private MockMvc mockMvc;

    @Test
    void getDecryptsIdAndWritesAnnotatedProperties() throws Exception {
        // The item was created 90000 ms earlier, hence "1分钟前"; flags 5 expand to READ and EXEC;
        // sortOrder is a bare number.
        String body = mockMvc.perform(get("/item").param("id", ID))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.status.code").value(1))
                .andExpect(jsonPath("$.status.label").value("启用"))
                .andExpect(jsonPath("$.createTime.label").value("1分钟前"))
                .andExpect(jsonPath("$.flags").value(contains("READ", "EXEC")))
                .andExpect(jsonPath("$.sortOrder").value(SortOrder.MIDDLE.longValue()))
                .andReturn().getResponse().getContentAsString();
        // The id comes back encrypted again, and with no X-User header it decodes with the
        // anonymous key.
        assertEquals("42", AlloyContentHandler.decode(JsonPath.read(body, "$.id"), ANONYMOUS_KEY));

        // The msg field is the shape produced by the example's WebExceptionResponseHandler.
        mockMvc.perform(get("/item").param("id", TAMPERED_ID))
                .andExpect(jsonPath("$.msg").value("无效的alloy content"));
    }

    @Test
    void postReadsEncryptedIdAndSortOrder() throws Exception {
        // Encrypting 42 again must reproduce ID exactly, and 12345 must pass through SortOrder
        // unchanged.
        mockMvc.perform(post("/item").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"id\":\"" + ID + "\",\"name\":\"螺丝\",\"sortOrder\":12345}"))
                .andExpect(jsonPath("$.id").value(ID))
                .andExpect(jsonPath("$.sortOrder").value(12345));

        mockMvc.perform(post("/item").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"id\":\"" + TAMPERED_ID + "\",\"name\":\"螺丝\"}"))
                .andExpect(jsonPath("$.msg").value("无效的alloy content"));
    }

    @Test
    void validationMessagesNameLabels() throws Exception {
        // A blank name and a blank spec in the second item; the second message puts the list label
        // and the 1-based row before the item label.
        mockMvc.perform(post("/item").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"name\":\" \",\"items\":[{\"spec\":\"M6\"},{\"spec\":\"\"}]}"))
                .andExpect(jsonPath("$.msg", containsString("名称 ")))
                .andExpect(jsonPath("$.msg", containsString("明细 第2行 规格 ")));

        // An empty query parameter fails the method-level @NotBlank and is reported through the
        // ConstraintViolationException handler.
        mockMvc.perform(get("/items").param("name", ""))
                .andExpect(jsonPath("$.msg", containsString("关键字 ")));
    }

    @Test
    void loggedInUserGetsOwnerKeyAndAnonymousContentStillDecodes() throws Exception {
        // With X-User the request counts as logged in, so the returned id decodes with the owner
        // key.
        String body = mockMvc.perform(get("/item").param("id", ID).header("X-User", "1"))
                .andExpect(status().isOk())
                .andReturn().getResponse().getContentAsString();
        assertEquals("42", AlloyContentHandler.decode(JsonPath.read(body, "$.id"), OWNER_KEY));

        // 用 ownerKey 解密这个 id 时填充校验恰好通过，得到的不是 JSON，仍须回退到匿名密钥
        body = mockMvc.perform(get("/item").param("id", AlloyContentHandler.encode("23", ANONYMOUS_KEY)).header("X-User", "1"))
                .andExpect(status().isOk())
                .andReturn().getResponse().getContentAsString();
        assertEquals("23", AlloyContentHandler.decode(JsonPath.read(body, "$.id"), OWNER_KEY));
    }
}
