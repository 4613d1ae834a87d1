/*
 * Parses an XML reply string with JDOM into an AcpMessageObject. buildRetModel reads the root's
 * ver and time attributes, then passes the header and body children to buildHeadElement and
 * buildBodyElement. Those turn each direct child into a BaseElement that carries its name, text
 * value and attribute map from bulidElementAttrs.
 */
package com.mellerex.njb.state.model;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class ModelService {
	/**
	 * 转换成实体对象
	 * @param returnStr
	 * @return
	 */
	public AcpMessageObject buildRetModel(String returnStr){
		AcpMessageObject acpObject = new AcpMessageObject();
		// The false argument turns off DTD validation.
		SAXBuilder sb = new SAXBuilder(false);
		// 不加载外部实体
		sb.setEntityResolver(new EntityResolver() {
			@Override
			public InputSource resolveEntity(String publicId, String systemId) {
				return new InputSource(new StringReader(""));
			}
		});
		// returnStr must not be null, since StringReader rejects null.
		StringReader read = new StringReader(returnStr);
		try {
			Document doc = sb.build(read);
			Element root = doc.getRootElement();
			Attribute verAttr = root.getAttribute("ver");
			Attribute timeAttr = root.getAttribute("time");
			if(verAttr != null){
				acpObject.setVerAttr(verAttr.getValue());
			}
			if (timeAttr != null) {
				acpObject.setTimeAttr(timeAttr.getValue());
			}
			Element headElement = root.getChild("header");
			acpObject.setHead(buildHeadElement(headElement));
			Element bodyElement = root.getChild("body");
			acpObject.setBody(buildBodyElement(bodyElement));
		} catch (JDOMException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return acpObject;
	}
	/**
	 * 转换 头标签
	 * @param headElement
	 * @return
	 */
	private HeadElement buildHeadElement(Element headElement){
		HeadElement head;
		// A missing header child yields a null head rather than an empty one.
		if(headElement == null){
			head = null;
		}else{
			head = new HeadElement();
			Map<String, BaseElement> elementMap = head.getElementMap();
			List<Element> eCList = headElement.getChildren();
			for(Element e : eCList){
				if(e != null){
					BaseElement basTemp = new BaseElement();
					basTemp.setName(e.getName());
					basTemp.setValue(e.getValue());
					basTemp.setAttMap(bulidElementAttrs(e));
					// Only direct children are mapped. A repeated tag name keeps one entry: the
					// value comes from the last sibling, while LinkedHashMap keeps the key in its
					// first position. For example, two item children with a="1" then a="2" leave a
					// single item entry with a="2".
					elementMap.put(e.getName(), basTemp);
				}
			}
		}
		return head;
	}
	/**
	 * 转换 body 标签（有多个子内容）
	 * @param bodyElement
	 * @return
	 */
	private BodyElement buildBodyElement(Element bodyElement){
		BodyElement body;
		// A missing body child yields a null body.
		if(bodyElement == null){
			body = null;
		}else{
			body = new BodyElement();
			Attribute typeAttr = bodyElement.getAttribute("type");
			Attribute nameAttr = bodyElement.getAttribute("name");
			if (typeAttr != null) {
				body.setTypeAttr(typeAttr.getValue());
			}
			if (nameAttr != null) {
				body.setNameAttr(nameAttr.getValue());
			}
			Map<String, BaseElement> elementMap = body.getElementMap();
			List<Element> eCList = bodyElement.getChildren();
			for (Element e : eCList) {
				if (e != null) {
					BaseElement basTemp = new BaseElement();
					basTemp.setName(e.getName());
					basTemp.setValue(e.getValue());
					basTemp.setAttMap(bulidElementAttrs(e));
					// Same mapping and duplicate-name rule as the header.
					elementMap.put(e.getName(), basTemp);
				}
			}
		}
		return body;
	}
	/**
	 * 获取标签所有属性
	 * @param element
	 * @return
	 */
	private Map<String, String> bulidElementAttrs(Element element) {
		List<Attribute> attrs = element.getAttributes();
		Map<String, String> retMap;
		// An element with no attributes gets null, not an empty map.
		if (attrs == null || attrs.size() < 1) {
			retMap = null;
		} else {
			retMap = new HashMap<String, String>();
			for (Attribute e : attrs) {
				retMap.put(e.getName(), e.getValue());
			}
		}
		return retMap;
	}
}
