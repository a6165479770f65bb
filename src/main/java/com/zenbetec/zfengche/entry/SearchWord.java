/*
 * One search history entry pairing a word with a type code, compared by value so that repeated
 * entries can be recognised as duplicates.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;

/**
 * 搜索历史
 */
public class SearchWord implements Serializable {

	private static final long serialVersionUID = 2841307355172860631L;
	/** 搜索词 */
	private String searchWord;
	/** 搜索类型 */
	private int type;

	public String getSearchWord() {
		return searchWord;
	}

	public void setSearchWord(String searchWord) {
		this.searchWord = searchWord;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Two entries are equal only when o is a SearchWord with the same type and the same word,
	 * where two null words count as equal. A null o fails the instanceof check and gives false.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof SearchWord)) {
			return false;
		}
		SearchWord w = (SearchWord) o;
		return type == w.type && (searchWord == null ? w.searchWord == null : searchWord.equals(w.searchWord));
	}

	/**
	 * Agrees with equals because it mixes the same two fields. For example, type 2 with a null
	 * word hashes to 31 times 2 plus 0, which is 62.
	 */
	@Override
	public int hashCode() {
		return 31 * type + (searchWord == null ? 0 : searchWord.hashCode());
	}

}
