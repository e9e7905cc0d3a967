package nc.itf.uap.sfapp;

import java.io.Serializable;

/**
 * 平台替身：安全日志中的一个属性项
 */
public class SecurityLogVarItem implements Serializable {
	private static final long serialVersionUID = 1L;

	private String attributeName;
	private String attributeVar;
	private boolean secret;

	public String getAttributeName() {
		return attributeName;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	public String getAttributeVar() {
		return attributeVar;
	}

	public void setAttributeVar(String attributeVar) {
		this.attributeVar = attributeVar;
	}

	public boolean isSecret() {
		return secret;
	}

	public void setSecret(boolean secret) {
		this.secret = secret;
	}
}
