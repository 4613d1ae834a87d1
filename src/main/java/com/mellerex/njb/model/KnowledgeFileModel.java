/*
 * Three public strings describing one file (id, name and type), with no accessors and no checks.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

/**
 * Missing from the first commit; written from its callers (KnowledgeModel.fileLists,
 * RecomandKnowledgeModel.fileLists): one file of a knowledge item, with the fields their
 * comments list (fileId 知识文件ID, fileName 知识文件名称, fileType 知识文件类型).
 */
public class KnowledgeFileModel implements Serializable {

	private static final long serialVersionUID = -3412669087510493152L;

	public String fileId;
	public String fileName;
	public String fileType;
}
