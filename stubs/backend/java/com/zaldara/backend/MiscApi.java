package com.zaldara.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the marketplace's backend: purchase requests with their uploaded pictures, feedback,
 * usage statistics, the app's update check and the WeChat prepay order (payment itself is the
 * WeChat stand-in's, which answers unpaid).
 */
class MiscApi {

	/** the merchant key the stand-in signs prepay orders with */
	static final String PAY_KEY = "stand-in-merchant-key";

	/** madata /mobileo2o/o2o/... */
	static void purchase(Store s, Req r, String p) throws Exception {
		if (p.equals("uploadImg")) {
			upload(s, r);
		} else if (p.equals("uploadUserPurchase")) {
			post(s, r);
		} else if (p.equals("queryUserPurchaseList") || p.equals("queryUserReadyList")) {
			boolean ready = p.equals("queryUserReadyList");
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			for (int i = s.purchases.size() - 1; i >= 0; i--) {
				Map<String, String> o = s.purchases.get(i);
				if (o.get("deviceid").equals(r.get("deviceid")) && o.get("buyerid").isEmpty() != ready) {
					list.add(o);
				}
			}
			r.json(list);
		} else if (p.equals("delUserPurchase")) {
			Map<String, String> gone = null;
			for (Map<String, String> o : s.purchases) {
				if (o.get("orderid").equals(r.get("orderid")) && o.get("deviceid").equals(r.get("deviceid"))) {
					gone = o;
				}
			}
			s.purchases.remove(gone);
			r.json(Req.map("code", gone == null ? "-1" : "200"));
		} else if (p.equals("img")) {
			r.jpeg(s.images.get(r.get("id")));
		}
	}

	/** uploadImg?threadid, multipart: one picture per field; {code, threadid, imgurl:[{name,url}]} */
	private static void upload(Store s, Req r) throws Exception {
		List<Map<String, Object>> urls = new ArrayList<Map<String, Object>>();
		for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
			if (f.getValue().length > 0) {
				String id = s.nextId();
				s.images.put(id, f.getValue());
				urls.add(Req.map("name", f.getKey(),
						"url", "http://madata.tradeportal.example/mobileo2o/o2o/img?id=" + id));
			}
		}
		r.json(Req.map("code", urls.isEmpty() ? "-1" : "200", "threadid", r.get("threadid"), "imgurl", urls));
	}

	/** uploadUserPurchase: type 1 text, 2 with pictures (piclist); {code:"200", id} or "-1" missing fields */
	private static void post(Store s, Req r) throws Exception {
		boolean photos = r.get("type").equals("2");
		if (r.get("prodname").isEmpty() || r.get("prodtrade").isEmpty() || r.get("deviceid").isEmpty()
				|| !r.get("phonenum").matches("1[3-9]\\d{9}") || photos && r.get("piclist").isEmpty()) {
			r.json(Req.map("code", "-1"));
			return;
		}
		r.json(Req.map("code", "200", "id", add(s, r.p)));
	}

	/** keeps a purchase request with these fields (missing ones empty), not yet taken by a buyer; its orderid */
	static String add(Store s, Map<String, String> p) {
		Map<String, String> o = new LinkedHashMap<String, String>();
		o.put("orderid", s.nextId());
		for (String k : new String[] { "type", "prodname", "prodtrade", "ordernum", "phonenum", "description",
				"deviceid", "piclist", "picnum" }) {
			o.put(k, p.containsKey(k) ? p.get(k) : "");
		}
		o.put("submittime", String.valueOf(System.currentTimeMillis()));
		for (String k : new String[] { "buyerid", "buyername", "buyercompany", "buyertrade", "buyertitle",
				"prodprice", "buyerordertime" }) {
			o.put(k, "");
		}
		s.purchases.add(o);
		return o.get("orderid");
	}

	static void assign(Store s, String orderid, String buyer, String company, String price) {
		for (Map<String, String> o : s.purchases) {
			if (o.get("orderid").equals(orderid)) {
				o.put("buyerid", s.nextId());
				o.put("buyername", buyer);
				o.put("buyercompany", company);
				o.put("prodprice", price);
				o.put("buyerordertime", String.valueOf(System.currentTimeMillis()));
			}
		}
	}

	/** nps collection.html, v = the URL-encoded JSON of the suggestion: "0" taken, "1" empty */
	@SuppressWarnings("unchecked")
	static void feedback(Store s, Req r) throws Exception {
		Map<String, Object> v = null;
		try {
			v = Req.GSON.fromJson(Req.decode(r.get("v"), true), Map.class);
		} catch (Exception e) {
			// not JSON: refused below
		}
		if (v == null || v.get("suggestion") == null || String.valueOf(v.get("suggestion")).trim().isEmpty()) {
			r.text("text/plain", "1");
			return;
		}
		Map<String, String> f = new LinkedHashMap<String, String>();
		for (Map.Entry<String, Object> e : v.entrySet()) {
			f.put(e.getKey(), String.valueOf(e.getValue()));
		}
		f.put("time", Store.time(System.currentTimeMillis()));
		s.feedback.add(f);
		r.text("text/plain", "0");
	}

	/** data.example statistics: page visits, clicks, logins, QQ clicks are counted */
	static void stat(Store s, Req r) throws Exception {
		s.stats.add(r.path + "?" + r.rawQuery);
		r.json(Req.map("code", "200"));
	}

	/** madata version/check?deviceId&system&version: 200 with the newer version's url, or 304 */
	static void version(Store s, Req r) throws Exception {
		Store.App app = s.cat.app;
		if (newer(app.version, r.get("version"))) {
			r.json(Req.map("code", "200", "url", app.url, "description", app.description));
		} else {
			r.json(Req.map("code", "304"));
		}
	}

	/**
	 * madata /mobileupdate/app/zaldara.apk, the url the update check offers: no build of the app exists
	 * to offer, so this is a stand-in file (8 KB, not a signed package: the app's signature check refuses it)
	 */
	static void apk(Req r) throws Exception {
		byte[] data = new byte[8 * 1024];
		byte[] text = "stand-in update package, not a build of the app\n".getBytes("UTF-8");
		for (int i = 0; i < data.length; i++) {
			data[i] = text[i % text.length];
		}
		r.send(200, "application/vnd.android.package-archive", data);
	}

	private static boolean newer(String latest, String mine) {
		String[] a = latest.split("\\.");
		String[] b = mine.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? FavouriteApi.toInt(a[i], 0) : 0;
			int y = i < b.length ? FavouriteApi.toInt(b[i], 0) : 0;
			if (x != y) {
				return x > y;
			}
		}
		return false;
	}

	/** madata wxAppPayinfo?body&totalfee&flownumber: a prepay order, signed; the WeChat stand-in answers unpaid */
	static void pay(Store s, Req r) throws Exception {
		if (CatalogueApi.number(r.get("totalfee")) <= 0) {
			r.json(Req.map());
			return;
		}
		String prepay = "wx" + s.nextId();
		String nonce = Store.md5(prepay + s.random.nextLong()).substring(0, 16);
		String stamp = String.valueOf(System.currentTimeMillis() / 1000);
		Map<String, String> order = new LinkedHashMap<String, String>(r.p);
		order.put("prepayid", prepay);
		order.put("paid", "0");
		s.payments.add(order);
		String sign = Store.md5("noncestr=" + nonce + "&package=Sign=WXPay&prepayid=" + prepay + "&timestamp="
				+ stamp + "&key=" + PAY_KEY).toUpperCase();
		r.json(Req.map("timestamp", stamp, "noncestr", nonce, "wxpackage", "Sign=WXPay", "paySign", sign,
				"prepayid", prepay));
	}
}
