package com.elravia.Models;

public class ParahModel {
	private final String name;
	private final int page;

	public ParahModel(String name, int page) {
		this.name = name;
		this.page = page;
	}

	public String getName() {
		return name;
	}

	/**
	 * The parah's first page, counted from 0 at the first page image.
	 */
	public int getPage() {
		return page;
	}
}
