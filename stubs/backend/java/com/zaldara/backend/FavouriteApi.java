package com.zaldara.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the marketplace's backend: product and company favourites (infotype 0 and 9), the
 * upload of offline favourites, and delivery addresses.
 */
class FavouriteApi {

	/** GET /v1/favorites2?infotype&username&infoid: {code:"200"}, "-100" already kept, "-1" unknown */
	static void add(Store s, Req r) throws Exception {
		Store.User u = s.user(r.get("username"));
		String type = r.get("infotype");
		String id = r.get("infoid");
		if (u == null || !known(s, type, id)) {
			r.json(Req.map("code", "-1"));
		} else if (find(s, u.username, id) != null) {
			r.json(Req.map("code", "-100"));
		} else {
			keep(s, u.username, type, id);
			r.json(Req.map("code", "200"));
		}
	}

	/** POST /v1/favorites2/{infoid} with username: removes it */
	static void remove(Store s, Req r, String id) throws Exception {
		Map<String, String> f = find(s, r.get("username"), id);
		if (f == null) {
			r.json(Req.map("code", "-1"));
		} else {
			s.favourites.remove(f);
			r.json(Req.map("code", "200"));
		}
	}

	/** POST /v1/favorites2/addOffLine favoriteString={username,lstResult:[{infoid,infotype}]}: 200 added, 300 nothing new */
	@SuppressWarnings("unchecked")
	static void sync(Store s, Req r) throws Exception {
		Map<String, Object> data = Req.GSON.fromJson(r.get("favoriteString"), Map.class);
		Store.User u = data == null ? null : s.user((String) data.get("username"));
		if (u == null) {
			r.json(Req.map("code", 400));
			return;
		}
		int added = 0;
		List<Map<String, Object>> items = (List<Map<String, Object>>) data.get("lstResult");
		if (items != null) {
			for (Map<String, Object> item : items) {
				String type = String.valueOf(item.get("infotype"));
				String id = String.valueOf(item.get("infoid"));
				if (known(s, type, id) && find(s, u.username, id) == null) {
					keep(s, u.username, type, id);
					added++;
				}
			}
		}
		r.json(Req.map("code", added > 0 ? 200 : 300));
	}

	/** favorites2/product|shop/getlist?username&page&pagesize, newest first */
	static void list(Store s, Req r, String type) throws Exception {
		List<Map<String, String>> mine = new ArrayList<Map<String, String>>();
		for (int i = s.favourites.size() - 1; i >= 0; i--) {
			Map<String, String> f = s.favourites.get(i);
			if (f.get("username").equals(r.get("username")) && f.get("infotype").equals(type)) {
				mine.add(f);
			}
		}
		int size = Math.max(1, toInt(r.get("pagesize"), 10));
		int start = (Math.max(1, toInt(r.get("page"), 1)) - 1) * size;
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (int i = start; i < Math.min(mine.size(), start + size); i++) {
			Map<String, String> f = mine.get(i);
			rows.add(type.equals("0") ? productRow(s, f) : companyRow(s, f));
		}
		r.json(Req.map("count", String.valueOf(mine.size()), "startNo", String.valueOf(start + 1),
				"endNo", String.valueOf(start + rows.size()), "lstResult", rows));
	}

	private static Map<String, Object> productRow(Store s, Map<String, String> f) {
		Store.Product p = s.product(f.get("infoid"));
		if (p == null) {
			// gone from the catalogue since: still listed, marked offline
			return Req.map("id", f.get("id"), "bcid", f.get("infoid"), "isonline", "0", "title", "该产品已删除");
		}
		Store.Company c = s.company(p.company);
		return Req.map("id", f.get("id"), "bcid", p.bcid, "memtypeid", c.level, "cityname", c.zone,
				"isonline", p.status.equals("onsale") ? "1" : "0", "title", p.title,
				"picurl", CatalogueApi.picture(p, 1), "unit", p.unit, "price", p.price);
	}

	private static Map<String, Object> companyRow(Store s, Map<String, String> f) {
		Store.Company c = s.company(f.get("infoid"));
		return Req.map("id", f.get("id"), "providerid", c.userid, "username", c.username, "corname", c.name,
				"address", c.address, "mainproduct", c.mainpro);
	}

	private static boolean known(Store s, String type, String id) {
		return type.equals("0") ? s.product(id) != null : type.equals("9") && s.company(id) != null;
	}

	private static void keep(Store s, String username, String type, String id) {
		if (type.equals("9")) {
			id = s.company(id).userid;
		}
		Map<String, String> f = new LinkedHashMap<String, String>();
		f.put("id", s.nextId());
		f.put("username", username);
		f.put("infotype", type);
		f.put("infoid", id);
		f.put("time", Store.time(System.currentTimeMillis()));
		s.favourites.add(f);
	}

	private static Map<String, String> find(Store s, String username, String id) {
		Store.Company c = s.company(id);
		for (Map<String, String> f : s.favourites) {
			if (f.get("username").equals(username)
					&& (f.get("infoid").equals(id) || c != null && f.get("infoid").equals(c.userid))) {
				return f;
			}
		}
		return null;
	}

	/** GET /v1/logistics/delivery/getlist?uid: the user's addresses, default first */
	static void addresses(Store s, Req r) throws Exception {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, String> a : s.addresses) {
			if (a.get("uid").equals(r.get("uid"))) {
				Map<String, Object> row = new LinkedHashMap<String, Object>(a);
				row.remove("uid");
				for (String k : new String[] { "province", "city", "area" }) {
					row.put(k, toInt(a.get(k), -1));
				}
				if ("1".equals(a.get("isdefault"))) {
					list.add(0, row);
				} else {
					list.add(row);
				}
			}
		}
		r.json(list);
	}

	/**
	 * POST /v1/logistics/delivery (new) or /v1/logistics/delivery/{id} (change); DELETE
	 * /v1/logistics/delivery/{id}. {code:"200"}, "-1" unknown user, "-2" bad fields, "-3" no such address.
	 */
	static void saveAddress(Store s, Req r, String id) throws Exception {
		Map<String, String> old = null;
		for (Map<String, String> a : s.addresses) {
			if (a.get("id").equals(id)) {
				old = a;
			}
		}
		if (r.method.equals("DELETE")) {
			if (old != null) {
				s.addresses.remove(old);
			}
			r.json(Req.map("code", old == null ? "-3" : "200"));
			return;
		}
		String uid = r.get("uid");
		String[] names = s.regionNames(r.get("province"), r.get("city"), r.get("area"));
		if (s.user(uid) == null) {
			r.json(Req.map("code", "-1"));
			return;
		}
		if (id != null && (old == null || !old.get("uid").equals(uid))) {
			r.json(Req.map("code", "-3"));
			return;
		}
		if (r.get("receiveusername").isEmpty() || r.get("streetaddress").isEmpty() || names[1] == null
				|| (r.get("usermobile").isEmpty() && r.get("telphone").isEmpty())) {
			r.json(Req.map("code", "-2"));
			return;
		}
		Map<String, String> a = old != null ? old : new LinkedHashMap<String, String>();
		a.put("id", id != null ? id : s.nextId());
		a.put("uid", uid);
		for (String k : new String[] { "receiveusername", "province", "city", "area", "streetaddress",
				"postalcode", "telphone", "usermobile" }) {
			a.put(k, r.get(k));
		}
		a.put("provincename", names[0]);
		a.put("cityname", names[1]);
		a.put("areaname", names[2] == null ? "" : names[2]);
		a.put("isdefault", r.get("isdefault").equals("1") ? "1" : "0");
		if (old == null) {
			s.addresses.add(a);
		}
		boolean hasDefault = false;
		for (Map<String, String> other : s.addresses) {
			if (other != a && other.get("uid").equals(uid) && a.get("isdefault").equals("1")) {
				other.put("isdefault", "0");
			}
			hasDefault |= other.get("uid").equals(uid) && other.get("isdefault").equals("1");
		}
		if (!hasDefault) {
			a.put("isdefault", "1");
		}
		r.json(Req.map("code", "200"));
	}

	static int toInt(String s, int def) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return def;
		}
	}
}
