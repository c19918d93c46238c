/*
 * Loads JSON text files bundled in the app's assets and turns them into entity objects with Gson.
 * Reading goes through the activity stored in ActivityBase.currentActivity, so that field must be
 * set before any call. The typed loaders log parse failures and return null, while getIndustry
 * instead leaves industryEntity as it was. baseReadAssets turns a missing or unreadable file into
 * an unchecked exception, and because it runs outside the try blocks, that exception reaches the
 * caller.
 */
package com.zaldara.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaldara.entity.ChoiceCityEnity;
import com.zaldara.entity.HotCityEntity;
import com.zaldara.entity.IndustryClassifyEntity;
import com.zaldara.entity.IndustryEntity;
import com.zaldara.entity.IndustryHotKeywordEntity;
import com.zaldara.entity.IndustryKeyWordEntity;
import com.zaldara.entity.SearchTypeSubListEntity;
import com.zaldara.model.FirstModel;
import com.zaldara.ui.ActivityBase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class AssetsUtil {
	/**
	 * Shared result of getIndustry, which stays null until industry.txt has been parsed
	 * successfully.
	 */
	public static IndustryEntity industryEntity = null;
	
	public static void getIndustry(){
		
		String basic = baseReadAssets("industry.txt");
		try {
			Gson gson = new Gson();
			industryEntity = gson.fromJson(basic, IndustryEntity.class);
		} catch (Exception e) {
			Common.log("Assets Error = "+e.getMessage());
		}
	}
	public static void getTest() {
		String basic = baseReadAssets("test.txt");
		try {
			Gson gson = new Gson();
			// Parses test.txt and only logs the result serialized back to JSON; nothing is
			// returned or stored.
			SearchTypeSubListEntity e = gson.fromJson(basic, new SearchTypeSubListEntity().getClass());
			Common.log(gson.toJson(e));
		} catch (Exception e) {
			Common.log("Assets Error = "+e.getMessage());
		}
	}
	
	public static  List<ChoiceCityEnity> getCity() {
		String basic = baseReadAssets("ChoiceCity.txt");
		List<ChoiceCityEnity> modelList = null;
		try {
			Gson gson = new Gson();
			// The TypeToken carries the generic list type, so Gson builds ChoiceCityEnity elements
			// instead of untyped maps.
			modelList = gson.fromJson(basic, new TypeToken<ArrayList<ChoiceCityEnity>>(){}.getType());
		} catch (Exception e) {
			Common.log("Assets Error = "+e.getMessage());
			modelList = null;
		}
		return modelList;
	}
	public static IndustryKeyWordEntity getKeyWord()
	{
		// getKeyWord1 and gethotCity repeat this pattern for IndustryHotKeyword.json and
		// HotCity.json.
		String basic = baseReadAssets("CustomNewsTypes.json");
		IndustryKeyWordEntity model = null;
		try {
			Gson gson = new Gson();
			model = gson.fromJson(basic, IndustryKeyWordEntity.class);
		} catch (Exception e) {
			Common.log("Assets Error = "+e.getMessage());
			model = null;
		}
		return model;
	}
	public static IndustryHotKeywordEntity getKeyWord1()
	{
		String basic = baseReadAssets("IndustryHotKeyword.json");
		IndustryHotKeywordEntity model = null;
		try {
			Gson gson = new Gson();
			model = gson.fromJson(basic, IndustryHotKeywordEntity.class);
		} catch (Exception e) {
			Common.log("Assets Error = "+e.getMessage());
			model = null;
		}
		return model;
	}
	public static HotCityEntity gethotCity(){
		String basic = baseReadAssets("HotCity.json");
		HotCityEntity model = null;
		try {
			Gson gson = new Gson();
			model = gson.fromJson(basic, HotCityEntity.class);
		} catch (Exception e) {
			Common.log("Assets Error = "+e.getMessage());
			model = null;
		}
		return model;
	}
	/**
	 * 从assests文件夹中读取数据
	 * 
	 * @param fileName
	 * @return
	 */
	public static String getFromAssets(String fileName) {

		// Lines are joined with no separator because readLine strips line endings, so lines "a"
		// and "b" give "ab". Any failure returns an empty string.
		String result = "";
		String line = "";
		try {
			InputStreamReader inputReader = new InputStreamReader(
					ActivityBase.currentActivity.getResources().getAssets().open(fileName));
			BufferedReader bufReader = new BufferedReader(inputReader);
			while ((line = bufReader.readLine()) != null) {
				result += line;
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = "";
		}
		return result;

	}
	private static String baseReadAssets(String name)
	{
		try {
			InputStream is = ActivityBase.currentActivity.getAssets().open(name);
			// Reads the whole asset in a single call into a buffer sized by available(), then
			// decodes the bytes as UTF-8.
			byte[] b = new byte[is.available()];
			is.read(b);

			is.close();
			return new String(b, "utf-8");

		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
	public static ArrayList<IndustryClassifyEntity> getClassifyInfo() {
		String basic = baseReadAssets("product_main_menu_fomat.txt");
		ArrayList<IndustryClassifyEntity> modelList = null;
		try {
			Gson gson = new Gson();
			// Gson's result replaces this empty list, so the method returns the parsed list, or
			// null when parsing fails.
			modelList = new ArrayList<IndustryClassifyEntity>();
			modelList = gson.fromJson(basic, new TypeToken<ArrayList<IndustryClassifyEntity>>(){}.getType());
		} catch (Exception e) {
			Common.log("Assets Error = "+e.getMessage());
			modelList = null;
		}
		return modelList;
	}
	public static ArrayList<FirstModel> getproductInfo(){
		String basic = baseReadAssets("device.json");
		ArrayList<FirstModel> modelList = null;
		try {
			Gson gson = new Gson();
			modelList = new ArrayList<FirstModel>();
			modelList = gson.fromJson(basic, new TypeToken<ArrayList<FirstModel>>(){}.getType());
		} catch (Exception e) {
			e.printStackTrace();
			Common.log("Assets Error = "+e.getMessage());
			modelList = null;
		}
		return modelList;
	}
}
