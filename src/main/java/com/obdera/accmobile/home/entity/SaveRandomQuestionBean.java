/*
 * Public-field result of submitting an answer, filled by Parser.parseSaveRandomQuestion with 0 or
 * empty defaults.
 */
package com.obdera.accmobile.home.entity;

/**
 * 答完提交返回的结果
 */
public class SaveRandomQuestionBean {
	public int code;
	public int gold;
	public String msg;
	public int isRight;//0 答错   1 答对
}
