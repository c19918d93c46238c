package com.zaldara.backend;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stands in for the marketplace's backend: its whole state, in memory. The catalogue (regions,
 * industries, categories, companies, products, adverts, seed users, the current app version) is read
 * from stubs/backend/catalogue.json; everything users do afterwards is kept here.
 */
class Store {

	static class Region {
		String id, name;
		List<Region> object;
	}

	static class Industry {
		String code, name, desc;
		List<String> kinds;
	}

	static class Category {
		String id, name, industry;
	}

	static class Series {
		String id, name;
	}

	static class Company {
		String username, userid, name, level, mmtages, province, provinceid, city, zone, address,
				seatName, mainpro, industry, mobile, tel, qq, intro;
		double lat, lon;
		List<Series> series;
	}

	static class Product {
		String bcid, chanceid, company, title, category, series, brand, keywords, price, unit,
				minorder, stock, trading, security, postfree, pubdate, status;
		Map<String, String> properties;
		/** quantity tiers: [num, price] */
		List<List<String>> ranges;
		/** sku parameter names, and items [values joined by "/", price, stock] */
		List<String> skuParams;
		List<List<String>> skus;
		int images;
		int shares, visits;
		boolean deleted;
	}

	static class Advert {
		String kind, ind, imgUrl, url, userId;
	}

	static class Special {
		String level, modulename;
		List<Map<String, String>> ls;
	}

	static class User {
		String username, password, mobile, nickname, company;
		boolean frozen;
		Map<String, String> profile;
	}

	static class App {
		String version, url, description;
	}

	static class Catalogue {
		List<Region> regions;
		List<Industry> industries;
		List<Category> categories;
		List<Company> companies;
		List<Product> products;
		List<Advert> adverts;
		List<Special> specials;
		List<User> users;
		App app;
	}

	Catalogue cat;
	final Map<String, User> users = new LinkedHashMap<String, User>();
	final Map<String, Integer> loginFailures = new HashMap<String, Integer>();
	final Map<String, String> captchas = new HashMap<String, String>();
	/** phone → [code, sent at (ms), purpose] */
	final Map<String, String[]> sms = new HashMap<String, String[]>();
	final Map<String, Integer> smsToday = new HashMap<String, Integer>();
	final Map<String, String> tickets = new HashMap<String, String>();
	final Map<String, byte[]> heads = new HashMap<String, byte[]>();
	final Map<String, byte[]> images = new HashMap<String, byte[]>();
	final List<Map<String, String>> addresses = new ArrayList<Map<String, String>>();
	final List<Map<String, String>> favourites = new ArrayList<Map<String, String>>();
	final List<Map<String, String>> messages = new ArrayList<Map<String, String>>();
	final List<Map<String, String>> purchases = new ArrayList<Map<String, String>>();
	final List<Map<String, String>> reservations = new ArrayList<Map<String, String>>();
	final List<Map<String, String>> feedback = new ArrayList<Map<String, String>>();
	final List<Map<String, String>> binds = new ArrayList<Map<String, String>>();
	final List<Map<String, String>> payments = new ArrayList<Map<String, String>>();
	final List<String> stats = new ArrayList<String>();
	final Map<String, Integer> searches = new HashMap<String, Integer>();
	/** company username → times its page was opened */
	final Map<String, List<Long>> companyViews = new HashMap<String, List<Long>>();
	final List<String> requestLog = new ArrayList<String>();
	final List<String> failing = new ArrayList<String>();
	final Random random = new Random();
	private long seq = 100000;

	void load(String file) throws Exception {
		Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8");
		cat = Req.GSON.fromJson(in, Catalogue.class);
		in.close();
		for (User u : cat.users) {
			users.put(u.username, u);
		}
	}

	synchronized String nextId() {
		return String.valueOf(++seq);
	}

	/** a user by user name, or by the mobile it registered */
	User user(String name) {
		if (name == null || name.isEmpty()) {
			return null;
		}
		User u = users.get(name);
		if (u == null) {
			for (User x : users.values()) {
				if (name.equals(x.mobile)) {
					return x;
				}
			}
		}
		return u;
	}

	Company company(String id) {
		for (Company c : cat.companies) {
			if (c.username.equals(id) || c.userid.equals(id)) {
				return c;
			}
		}
		return null;
	}

	Product product(String bcid) {
		for (Product p : cat.products) {
			if (p.bcid.equals(bcid) && !p.deleted) {
				return p;
			}
		}
		return null;
	}

	List<Product> productsOf(Company c) {
		List<Product> list = new ArrayList<Product>();
		for (Product p : cat.products) {
			if (p.company.equals(c.username) && !p.deleted) {
				list.add(p);
			}
		}
		return list;
	}

	Industry industry(String code) {
		for (Industry i : cat.industries) {
			if (i.code.equals(code)) {
				return i;
			}
		}
		return null;
	}

	Category category(String id) {
		for (Category c : cat.categories) {
			if (c.id.equals(id)) {
				return c;
			}
		}
		return null;
	}

	/** [province, city, area] names of region ids; null where unknown */
	String[] regionNames(String province, String city, String area) {
		String[] names = new String[3];
		for (Region p : cat.regions) {
			if (!p.id.equals(province)) {
				continue;
			}
			names[0] = p.name;
			for (Region c : p.object) {
				if (!c.id.equals(city)) {
					continue;
				}
				names[1] = c.name;
				if (c.object != null) {
					for (Region a : c.object) {
						if (a.id.equals(area)) {
							names[2] = a.name;
						}
					}
				}
			}
		}
		return names;
	}

	/**
	 * Whether a zone ("中国:省:市") lies in the place a search names ("中国", "中国:广东省",
	 * "北京市", "中国:广州市" ...): the last named place must be the zone's province or city.
	 */
	static boolean inZone(String zone, String z) {
		if (z == null || z.isEmpty()) {
			return true;
		}
		String[] want = z.split(":");
		String place = plain(want[want.length - 1]);
		if (place.equals("中国")) {
			return true;
		}
		String[] have = zone.split(":");
		for (int i = 1; i < have.length; i++) {
			if (plain(have[i]).equals(place)) {
				return true;
			}
		}
		return false;
	}

	private static String plain(String place) {
		String s = place.trim();
		return s.length() > 2 && (s.endsWith("省") || s.endsWith("市")) ? s.substring(0, s.length() - 1) : s;
	}

	static String time(long ms) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
	}

	static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	String code6() {
		return String.format("%06d", random.nextInt(1000000));
	}
}
