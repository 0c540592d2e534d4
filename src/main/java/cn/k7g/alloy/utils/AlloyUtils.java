/*
 * Turns bean-validation failures into readable text. getErrorToString follows each error's
 * property path through the root bean by reflection, collecting a Label value or a field name per
 * step and a 1-based row number for list or array elements. getFieldAlias handles method-parameter
 * violations, reading the Label from the parameter's annotations on the method found on the root
 * bean class.
 */
package cn.k7g.alloy.utils;

import cn.k7g.alloy.annotation.Label;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import javax.validation.ConstraintViolation;
import javax.validation.ElementKind;
import javax.validation.Path;

import org.apache.commons.lang3.reflect.MethodUtils;
import org.hibernate.validator.internal.engine.ConstraintViolationImpl;
import org.hibernate.validator.internal.engine.path.NodeImpl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindingResult;
import org.springframework.validation.ObjectError;

public class AlloyUtils {

	private static final Logger log = LoggerFactory.getLogger(AlloyUtils.class);


	/**
	 * 将BindingResult的错误转换为String
	 *
	 * @param bindingResult bindingResult
	 * @return String
	 */
	public static String getErrorToString(BindingResult bindingResult) {
		StringBuilder sb = new StringBuilder();
		for (ObjectError error : bindingResult.getAllErrors()) {
			try {
				// Errors that do not wrap a Hibernate ConstraintViolationImpl add nothing to the
				// result.
				if (error.contains(ConstraintViolationImpl.class)) {
					ConstraintViolationImpl source = error.unwrap(ConstraintViolationImpl.class);
					Path propertyPath = source.getPropertyPath();
					Iterator<Path.Node> iterator = propertyPath.iterator();
					// 记录 label
					StringBuilder labelStr = new StringBuilder();
					// bean holds the object reached so far; it starts at the root and moves down
					// one property per path node.
					Object bean = source.getRootBean();
					while (iterator.hasNext()) {
						Path.Node next = iterator.next();
						// Nodes of any other kind, such as bean or container nodes, add no label
						// and do not move bean.
						if (next.getKind() != ElementKind.PROPERTY) {
							continue;
						}
						// 集合或数组时按下标取出元素，并记录行号
						if (bean instanceof List) {
							// The node's index selects the element and is shown 1-based, so index
							// 1 appends "第2行 ".
							bean = ((List) bean).get(next.getIndex());
							labelStr.append("第").append(next.getIndex() + 1).append("行").append(" ");
						} else if (bean instanceof Object[]) {
							bean = ((Object[]) bean)[next.getIndex()];
							labelStr.append("第").append(next.getIndex() + 1).append("行").append(" ");
						}
						// getDeclaredField sees only fields declared on the runtime class itself.
						// An inherited field or a null bean throws here and sends the error to the
						// catch below.
						Field field = bean.getClass().getDeclaredField(next.getName());
						field.setAccessible(true);
						bean = field.get(bean);
						Label label = field.getAnnotation(Label.class);
						if (label != null && label.enhanceVerifyMessage()) {
							labelStr.append(label.value());
						} else {
							labelStr.append(next.getName());
						}
						labelStr.append(" ");
					}
					// Each step adds its label plus a space, so two labelled steps give "标签A 标签B "
					// followed by the default message.
					sb.append(labelStr).append(error.getDefaultMessage()).append("\n");
				}
			} catch (Exception ex) {
				// After any reflection failure the plain default message is still appended, so
				// later errors are still processed.
				log.error("增强错误提示出现错误：", ex);
				sb.append(error.getDefaultMessage()).append("\n");
			}
		}
		return sb.toString();
	}

	/**
	 * 获取一个字段的错误字段(中文名)
	 *
	 * @param violation violation
	 * @return 属性
	 */
	public static String getFieldAlias(ConstraintViolation violation) {
		Path propertyPath = violation.getPropertyPath();
		// The full path string is returned only when the path has no nodes.
		String fieldName = propertyPath.toString();
		Iterator<Path.Node> iterator = propertyPath.iterator();
		NodeImpl methodNode = null;
		NodeImpl paramNode = null;
		while (iterator.hasNext()) {
			Path.Node node = iterator.next();
			if (node instanceof NodeImpl) {
				if (node.getKind() == ElementKind.METHOD) {
					methodNode = (NodeImpl) node;
				} else if (node.getKind() == ElementKind.PARAMETER) {
					paramNode = (NodeImpl) node;
				}
			}
			// Once both a method node and a parameter node have been seen, every later node
			// resolves to the parameter alias. Before that, fieldName tracks the current node's
			// name, so the last node decides the result.
			if (methodNode != null && paramNode != null) {
				fieldName = getFieldAlias(violation, methodNode, paramNode);
			} else {
				fieldName = node.getName();
			}
		}
		return fieldName;
	}

	/**
	 * 从方法参数获取参数别名
	 *
	 * @param violation  violation
	 * @param methodNode methodNode
	 * @param paramNode  paramNode
	 * @return 属性别名
	 */
	private static String getFieldAlias(ConstraintViolation violation, NodeImpl methodNode, NodeImpl paramNode) {
		List<Class<?>> parameterTypes = methodNode.getParameterTypes();
		Class[] types = parameterTypes.toArray(new Class[]{});
		// The method is looked up again by name and declared parameter types so that its
		// per-parameter annotations can be read.
		Method method = MethodUtils.getAccessibleMethod(violation.getRootBeanClass(), methodNode.getName(), types);
		Annotation[][] parameterAnnotations = method.getParameterAnnotations();
		Annotation[] parameterAnnotation = parameterAnnotations[paramNode.getParameterIndex()];
		for (Annotation annotation : parameterAnnotation) {
			if (annotation instanceof Label) {
				Label label = (Label) annotation;
				if (label.enhanceVerifyMessage()) {
					return label.value();
				} else {
					// Only the first Label counts; if enhanceVerifyMessage is off, the plain
					// parameter name is returned.
					break;
				}
			}
		}
		return paramNode.getName();
	}

}
