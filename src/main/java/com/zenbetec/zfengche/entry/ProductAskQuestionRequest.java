/*
 * Submits one question text against one product, identified by its id, alongside the fields
 * inherited from BaseUser.
 */
package com.zenbetec.zfengche.entry;

/**
 * 提问
 */
public class ProductAskQuestionRequest extends BaseUser {

	private static final long serialVersionUID = -4175371750891580288L;
	/** 体验 id */
	private String productId;
	/** 问题 */
	private String content;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
