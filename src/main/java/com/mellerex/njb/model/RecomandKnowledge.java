package com.mellerex.njb.model;

/**
 * 
 * Description：推荐的知识库
 */
public class RecomandKnowledge
{
	
}
