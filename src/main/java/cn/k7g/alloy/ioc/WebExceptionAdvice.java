/*
 * Maps validation and decryption exceptions from controllers to a response built by the
 * application's WebExceptionResponseHandler, and is only active when such a bean exists. Each
 * handler reduces its exception to one message string and passes it, together with the exception,
 * to that bean, whose return value becomes the response body.
 */
package cn.k7g.alloy.ioc;

import cn.k7g.alloy.exception.AlloyContentDecodeException;
import cn.k7g.alloy.expose.WebExceptionResponseHandler;
import cn.k7g.alloy.utils.AlloyUtils;

import javax.validation.ConstraintViolation;
import javax.validation.ConstraintViolationException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.validation.BindException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * 应用提供 WebExceptionResponseHandler 时，由它给出校验与解密失败的响应
 */
@RestControllerAdvice
@ConditionalOnBean(WebExceptionResponseHandler.class)
public class WebExceptionAdvice {
    @Autowired
    private WebExceptionResponseHandler webExceptionResponseHandler;

    @ExceptionHandler(BindException.class)
    public Object handleBindException(BindException e) {
        return webExceptionResponseHandler.handle(AlloyUtils.getErrorToString(e.getBindingResult()), e);
    }

    @ExceptionHandler(ConstraintViolationException.class)
    public Object handleConstraintViolationException(ConstraintViolationException e) {
        StringBuilder sb = new StringBuilder();
        // One line per violation: field alias, a space, then the validator message, e.g. "关键字 "
        // and the message for a blank name parameter; lines follow the set's iteration order.
        for (ConstraintViolation<?> violation : e.getConstraintViolations()) {
            sb.append(AlloyUtils.getFieldAlias(violation)).append(" ").append(violation.getMessage()).append("\n");
        }
        return webExceptionResponseHandler.handle(sb.toString(), e);
    }

    @ExceptionHandler(AlloyContentDecodeException.class)
    public Object handleAlloyContentDecodeException(AlloyContentDecodeException e) {
        return webExceptionResponseHandler.handle(e.getMessage(), e);
    }
}
