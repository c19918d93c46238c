/*
 * Keeps static, process-wide search-filter state: a chosen main type, a min and max price, and a
 * list of filter rows that each hold a "name" and a "state" entity. Rows are copied into new maps
 * and new entities both when the list is saved and when it is read. cleanSearchTypeList resets all
 * of this state, and RemoveSearchType strips filter keys from an entity's map.
 */
package com.zaldara.utils;

import com.zaldara.entity.SearchTypeInfoEntity;
import com.zaldara.entity.SearchTypeMainEntity;
import com.zaldara.entity.SearchTypeSubItemEntity;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchTypeUtil {
	private static ArrayList<HashMap<String, SearchTypeSubItemEntity>> alist = new ArrayList<HashMap<String,SearchTypeSubItemEntity>>();
	private static String price_Max;
	private static String price_min;
	private static SearchTypeMainEntity entityMain;
	/**
	 * Only the first column is read here, as extra keys for RemoveSearchType to remove.
	 */
	private static String[][] sellerServiceId = new String[][]{
				{"a","13"},
				{"T","1"},
				{"security","1"},
		};
public static void saveSearchTypeMainEntity(SearchTypeMainEntity entityMain){
	SearchTypeUtil.entityMain = entityMain;
}
public static SearchTypeMainEntity getSearchTypeEntityMain(){
	return entityMain;
}
/**
 * Removes the keys s, z, p, T, h, g and l, plus each sellerServiceId key, from entity.map in place
 * and returns the same entity.
 */
public static SearchTypeInfoEntity RemoveSearchType(SearchTypeInfoEntity entity) {
	entity.map.remove("s");
	entity.map.remove("z");
	entity.map.remove("p");
	entity.map.remove("T");
	entity.map.remove("h");
	entity.map.remove("g");
	entity.map.remove("l");
	for (int j = 0; j < sellerServiceId.length; j++) {
		entity.map.remove(sellerServiceId[j][0]);
	}
	return entity;
}
public static void SaveSearchTypeList(
		ArrayList<HashMap<String, SearchTypeSubItemEntity>> mListData) {
	if (alist.size()!=0) {
		alist.clear();
	}
		// The stored list is replaced by a fresh copy, so later edits to the maps or entities in
		// mListData do not reach it.
		alist = getList( mListData);
}
private static ArrayList<HashMap<String, SearchTypeSubItemEntity>> getList(
		ArrayList<HashMap<String, SearchTypeSubItemEntity>> mListData) {
	// Each input map needs both a "name" and a "state" entry; any other keys are dropped from the
	// copy.
	ArrayList<HashMap<String, SearchTypeSubItemEntity>> mList = new ArrayList<HashMap<String,SearchTypeSubItemEntity>>();
		for (HashMap<String, SearchTypeSubItemEntity> map : mListData) {
			HashMap<String, SearchTypeSubItemEntity> ramap = new HashMap<String, SearchTypeSubItemEntity>();
			SearchTypeSubItemEntity entity= new SearchTypeSubItemEntity();
			entity.name = map.get("name").name;
			entity.value = map.get("name").value;
			entity.position = map.get("name").position;
			SearchTypeSubItemEntity entity_state= new SearchTypeSubItemEntity();
			entity_state.name = map.get("state").name;
			entity_state.value = map.get("state").value;
			entity_state.position = map.get("state").position;
			ramap.put("name", entity);
			ramap.put("state", entity_state);
			mList.add(ramap);
		}
	return mList;
}
public static void saveMax(String maxprice) {
	price_Max = maxprice;
}
public static void saveMin(String minprice) {
	price_min = minprice;
}
public static void cleanSearchTypeList() {
	if (alist!=null) {
		alist.clear();
	}
	entityMain = null;
	// Prices become empty strings here, whereas before the first save they are null.
	price_Max ="";
	price_min = "";
}
public static ArrayList<HashMap<String, SearchTypeSubItemEntity>> getSearchTypeList() {
	// An empty stored list comes back as null rather than an empty list; otherwise the caller gets
	// a fresh copy.
	if (alist.size()==0) {
		return null;
	}
	return getList(alist);
}
public static String getPriceMax() {
	return price_Max;
}
public static String getPriceMin() {
	return price_min;
}

}
