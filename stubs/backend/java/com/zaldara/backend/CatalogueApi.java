package com.zaldara.backend;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the marketplace's backend: the catalogue. The search CGI (products and companies,
 * keyword, zone, price, category, brand, property and service filters, sorting, paging, the filter
 * lists), search recommendations, company and product pages, home adverts, featured modules and
 * industries, the QR code picture and the catalogue's pictures.
 */
class CatalogueApi {

	static final String IMG = "http://img.tradeportal.example/";

	/** getmmtlast.cgi: c=供应信息 products, c=企业库 companies; json=11/12/14 the filter lists */
	static void search(Store s, Req r) throws Exception {
		if (!r.get("json").isEmpty()) {
			filterList(s, r);
		} else if (r.get("c").equals("企业库")) {
			companies(s, r);
		} else {
			products(s, r);
		}
	}

	private static void products(Store s, Req r) throws Exception {
		List<Store.Product> found = matching(s, r.get("w"), r);
		final double lat = number(r.get("lat"));
		final double lon = number(r.get("lon"));
		final Map<Store.Product, Double> distance = new HashMap<Store.Product, Double>();
		final boolean located = !r.get("lat").isEmpty() && !r.get("lon").isEmpty();
		for (Store.Product p : found) {
			Store.Company c = s.company(p.company);
			distance.put(p, located ? km(lat, lon, c.lat, c.lon) : 0.0);
		}
		final String v = r.get("v");
		Collections.sort(found, new Comparator<Store.Product>() {
			public int compare(Store.Product a, Store.Product b) {
				if (v.equals("8")) {
					return Double.compare(number(a.price), number(b.price));
				} else if (v.equals("9")) {
					return Double.compare(number(b.price), number(a.price));
				} else if (v.equals("60") && located) {
					return Double.compare(distance.get(a), distance.get(b));
				}
				return b.pubdate.compareTo(a.pubdate);
			}
		});
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Store.Product p : page(found, r.get("n"), r.get("e"))) {
			Store.Company c = s.company(p.company);
			double d = distance.get(p);
			rows.add(Req.map("searchResultfoId", p.bcid, "searchResultfoTitle", p.title,
					"searchResultfoImageBig", picture(p, 1), "searchResultfoImageSmall", picture(p, 1),
					"searchResultfoUnitPrice", p.price, "searchResultfoMeasureUnit", p.unit,
					"searchResultfoBespeakAmount", p.minorder, "searchResultfoZone", c.zone,
					"searchResultfoTrading", p.trading, "searchResultfoSecurity", p.security,
					"searchResultfoAs", c.level, "searchResultfoCompany", c.name,
					"searchResultfoUserName", c.username, "searchResultfoProviderid", c.userid,
					"searchResultfoBrand", p.brand, "searchResultfoClass", s.category(p.category).name,
					"searchResultfoTp", c.mainpro, "searchResultfoPublicTime", p.pubdate,
					"searchResultfoDistance", located ? String.format("%.2f", d) : "",
					"searchResultfoSortnum", located ? String.valueOf(Math.round(d * 1000)) : "0",
					"searchResultfoMiUrl", "http://" + c.username + ".wx.tradeportal.example/shop/" + p.bcid + ".html"));
		}
		r.json(result(r, found.size(), rows));
	}

	private static void companies(Store s, Req r) throws Exception {
		List<Store.Company> found = new ArrayList<Store.Company>();
		for (Store.Company c : s.cat.companies) {
			Store.Industry ind = s.industry(c.industry);
			StringBuilder text = new StringBuilder(c.name + " " + c.mainpro + " " + ind.name);
			for (Store.Series sr : c.series) {
				text.append(' ').append(sr.name);
			}
			if (words(text.toString(), r.get("w")) && words(text.toString(), r.get("i"))
					&& Store.inZone(c.zone, r.get("z")) && (r.get("a").isEmpty() || number(c.level) >= 4)
					&& (r.get("s").isEmpty() || sells(s, c, r.get("s")))) {
				found.add(c);
			}
		}
		Collections.sort(found, new Comparator<Store.Company>() {
			public int compare(Store.Company a, Store.Company b) {
				return Double.compare(number(b.level), number(a.level));
			}
		});
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Store.Company c : page(found, r.get("n"), r.get("e"))) {
			rows.add(Req.map("searchResultfoId", c.userid, "searchResultfoUserName", c.username,
					"searchResultfoCompany", c.name, "searchResultfoZone", c.zone, "searchResultfoTp", c.mainpro,
					"searchResultfoAs", c.level, "searchResultfoProviderid", c.userid,
					"searchResultfoImageBig", IMG + "c/" + c.username + ".png"));
		}
		r.json(result(r, found.size(), rows));
	}

	/** the company has a product (not deleted) in this category */
	private static boolean sells(Store s, Store.Company c, String category) {
		for (Store.Product p : s.cat.products) {
			if (!p.deleted && p.category.equals(category) && s.company(p.company) == c) {
				return true;
			}
		}
		return false;
	}

	private static Map<String, Object> result(Req r, int total, List<Map<String, Object>> rows) {
		return Req.map("searchKeyWordMd5", Store.md5(r.get("w")), "searchResultfoAllNum", String.valueOf(total),
				"searchResultfoNum", String.valueOf(rows.size()), "searchResultfoParameterName", r.get("w"),
				"searchResultInfo", rows);
	}

	/** products on sale that the keyword w and every filter of the request f let through (f null: the keyword only) */
	static List<Store.Product> matching(Store s, String w, Req f) {
		List<Store.Product> found = new ArrayList<Store.Product>();
		for (Store.Product p : s.cat.products) {
			if (p.deleted || !p.status.equals("onsale")) {
				continue;
			}
			Store.Company c = s.company(p.company);
			Store.Category cls = s.category(p.category);
			String category = cls.name;
			String industry = s.industry(cls.industry).name;
			String text = p.title + " " + p.brand + " " + p.keywords + " " + category + " " + industry + " " + c.name;
			if (!words(text, w)) {
				continue;
			}
			if (f != null && !(words(category + " " + industry + " " + p.keywords, f.get("i"))
					&& Store.inZone(c.zone, f.get("z")) && priceIn(p, f.get("g"), f.get("l"))
					&& (f.get("s").isEmpty() || f.get("s").equals(p.category))
					&& (f.get("p").isEmpty() || f.get("p").equals(p.brand)) && properties(p, f.get("h"))
					&& (f.get("a").isEmpty() || number(c.level) >= 4)
					&& (!f.get("T").equals("1") || "1".equals(p.trading))
					&& (!f.get("security").equals("1") || "1".equals(p.security))
					&& (!f.get("postfree").equals("1") || "1".equals(p.postfree)))) {
				continue;
			}
			found.add(p);
		}
		return found;
	}

	/** every space-separated word of the query appears in the text */
	static boolean words(String text, String query) {
		for (String w : query.trim().split("\\s+")) {
			if (!w.isEmpty() && !text.contains(w)) {
				return false;
			}
		}
		return true;
	}

	private static boolean priceIn(Store.Product p, String min, String max) {
		double price = number(p.price);
		return (min.isEmpty() || price >= number(min)) && (max.isEmpty() || number(max) <= 0 || price <= number(max));
	}

	private static boolean properties(Store.Product p, String h) {
		for (String v : h.split(";")) {
			if (!v.isEmpty() && (p.properties == null || !p.properties.containsValue(v))) {
				return false;
			}
		}
		return true;
	}

	/** one page (numbered from 1) of size items, 10 when none is given */
	static <T> List<T> page(List<T> all, String page, String pagesize) {
		int size = Math.max(1, FavouriteApi.toInt(pagesize, 10));
		int start = (Math.max(1, FavouriteApi.toInt(page, 1)) - 1) * size;
		return start >= all.size() ? new ArrayList<T>() : all.subList(start, Math.min(all.size(), start + size));
	}

	/** json=11 categories, 12 brands, 14 properties of the products a keyword finds */
	private static void filterList(Store s, Req r) throws Exception {
		List<Store.Product> found = matching(s, r.get("w"), null);
		Map<String, String> items = new LinkedHashMap<String, String>();
		Map<String, Set<String>> props = new LinkedHashMap<String, Set<String>>();
		for (Store.Product p : found) {
			if (r.get("json").equals("11")) {
				items.put(p.category, s.category(p.category).name);
			} else if (r.get("json").equals("12")) {
				items.put(p.brand, p.brand);
			} else if (p.properties != null) {
				for (Map.Entry<String, String> e : p.properties.entrySet()) {
					if (!props.containsKey(e.getKey())) {
						props.put(e.getKey(), new LinkedHashSet<String>());
					}
					props.get(e.getKey()).add(e.getValue());
				}
			}
		}
		if (r.get("json").equals("14")) {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map.Entry<String, Set<String>> e : props.entrySet()) {
				Map<String, String> values = new LinkedHashMap<String, String>();
				for (String v : e.getValue()) {
					values.put(v, v);
				}
				list.add(Req.map("bigname", e.getKey(), "content", subItems(values)));
			}
			r.json(Req.map("propertyInfo", list));
		} else {
			r.json(Req.map(r.get("json").equals("11") ? "classInfo" : "brandInfo", subItems(items)));
		}
	}

	private static List<Map<String, Object>> subItems(Map<String, String> valueToName) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map.Entry<String, String> e : valueToName.entrySet()) {
			list.add(Req.map("name", e.getValue(), "value", e.getKey(), "position", String.valueOf(list.size())));
		}
		return list;
	}

	/**
	 * madata insertsearch?k: counts the search; recommends the most viewed matching product and
	 * keywords: the matches' categories with their price span (type 2), other categories of the
	 * same industries (type 1).
	 */
	static void recommend(Store s, Req r) throws Exception {
		String k = r.get("k");
		Integer n = s.searches.get(k);
		s.searches.put(k, n == null ? 1 : n + 1);
		List<Store.Product> found = matching(s, k, null);
		if (found.isEmpty()) {
			r.json(Req.map("l", new ArrayList<Object>()));
			return;
		}
		Store.Product top = found.get(0);
		Map<String, double[]> spans = new LinkedHashMap<String, double[]>();
		Set<String> industries = new LinkedHashSet<String>();
		for (Store.Product p : found) {
			if (p.visits > top.visits) {
				top = p;
			}
			double price = number(p.price);
			double[] span = spans.get(p.category);
			spans.put(p.category, span == null ? new double[] { price, price }
					: new double[] { Math.min(span[0], price), Math.max(span[1], price) });
			industries.add(s.category(p.category).industry);
		}
		List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
		for (Map.Entry<String, double[]> e : spans.entrySet()) {
			if (l.size() < 3) {
				l.add(Req.map("keyword", s.category(e.getKey()).name, "type", "2",
						"minprice", String.valueOf((int) Math.floor(e.getValue()[0])),
						"maxprice", String.valueOf((int) Math.ceil(e.getValue()[1]))));
			}
		}
		for (Store.Category c : s.cat.categories) {
			if (l.size() < 6 && industries.contains(c.industry) && !spans.containsKey(c.id)) {
				l.add(Req.map("keyword", c.name, "type", "1", "minprice", "", "maxprice", ""));
			}
		}
		r.json(Req.map("l", l, "imgurl", picture(top, 1), "linkurl", "", "name", s.company(top.company).name,
				"title", top.title, "type", "2", "value", top.bcid));
	}

	/** openapi /v1/company/getInfo/{username or userid}: counts the visit */
	static void companyInfo(Store s, Req r, String id) throws Exception {
		Store.Company c = s.company(id);
		if (c == null) {
			r.json(Req.map());
			return;
		}
		if (!s.companyViews.containsKey(c.username)) {
			s.companyViews.put(c.username, new ArrayList<Long>());
		}
		s.companyViews.get(c.username).add(System.currentTimeMillis());
		r.json(Req.map("userid", c.userid, "username", c.username, "companyName", c.name, "level", c.level,
				"mmtages", c.mmtages, "province", c.province, "provinceid", c.provinceid, "seatName", c.seatName,
				"mainpro", c.mainpro, "address", c.address));
	}

	/** detail.b2b getclassification.html?username: the company's product series, "全部分类" last */
	static void companyClasses(Store s, Req r) throws Exception {
		Store.Company c = s.company(r.get("username"));
		if (c == null) {
			r.json(Req.map("items", new ArrayList<Object>()));
			return;
		}
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		for (Store.Series sr : c.series) {
			items.add(Req.map("hasChild", "0", "itemName", sr.name, "supplyListId", sr.id));
		}
		items.add(Req.map("hasChild", "0", "itemName", "全部分类", "supplyListId", "00"));
		r.json(Req.map("userid", c.userid, "companyName", c.name, "mmtlevel", c.level, "mmtAge", c.mmtages,
				"items", items));
	}

	/** detail.b2b getProduct_categories.html?username&page&pagesize&seriesid ("00" all): {pages, products} */
	static void companyProducts(Store s, Req r) throws Exception {
		Store.Company c = s.company(r.get("username"));
		List<Store.Product> list = new ArrayList<Store.Product>();
		if (c != null) {
			for (Store.Product p : s.productsOf(c)) {
				if (p.status.equals("onsale") && (r.get("seriesid").equals("00") || r.get("seriesid").equals(p.series))) {
					list.add(p);
				}
			}
		}
		int size = Math.max(1, FavouriteApi.toInt(r.get("pagesize"), 10));
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Store.Product p : page(list, r.get("page"), r.get("pagesize"))) {
			rows.add(Req.map("id", p.bcid, "title", p.title, "picurl", picture(p, 1), "price", p.price, "unit", p.unit));
		}
		r.json(Req.map("pages", String.valueOf(Math.max(1, (list.size() + size - 1) / size)), "products", rows));
	}

	/** openapi /v1/productDetail/getProductDetail/{bcid}: counts the visit */
	static void productDetail(Store s, Req r, String bcid) throws Exception {
		Store.Product p = s.product(bcid);
		if (p == null) {
			r.json(Req.map());
			return;
		}
		p.visits++;
		Store.Company c = s.company(p.company);
		List<String> pics = new ArrayList<String>();
		for (int i = 1; i <= p.images; i++) {
			pics.add(picture(p, i));
		}
		List<Map<String, Object>> ranges = new ArrayList<Map<String, Object>>();
		double low = number(p.price);
		double high = low;
		for (List<String> t : p.ranges) {
			ranges.add(Req.map("num", t.get(0), "price", t.get(1)));
			low = Math.min(low, number(t.get(1)));
			high = Math.max(high, number(t.get(1)));
		}
		List<Map<String, Object>> skuParams = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> skus = new ArrayList<Map<String, Object>>();
		if (p.skuParams != null) {
			for (int i = 0; i < p.skuParams.size(); i++) {
				List<String> all = new ArrayList<String>();
				for (List<String> sku : p.skus) {
					all.add(sku.get(0).split("/")[i]);
				}
				skuParams.add(Req.map("skuParamName", p.skuParams.get(i),
						"noRepeatValues", new LinkedHashSet<String>(all), "paramValues", all, "bcid", p.bcid));
			}
			for (int i = 0; i < p.skus.size(); i++) {
				List<String> sku = p.skus.get(i);
				skus.add(Req.map("skuid", p.bcid + "-" + (i + 1), "skuStr", sku.get(0), "skuvalue", sku.get(0),
						"unitprice", sku.get(1), "storeNum", sku.get(2), "bcid", p.bcid));
				low = Math.min(low, number(sku.get(1)));
				high = Math.max(high, number(sku.get(1)));
			}
		}
		List<Map<String, Object>> produce = new ArrayList<Map<String, Object>>();
		if (p.properties != null) {
			for (Map.Entry<String, String> e : p.properties.entrySet()) {
				produce.add(Req.map("name", e.getKey(), "value", e.getValue()));
			}
		}
		String range = low == high ? p.price : money(low) + "-" + money(high);
		r.json(Req.map("isSecurity", "0", "flag", "1", "priceType", skus.isEmpty() ? "0" : "2",
				"activePrice", "", "providerid", c.userid, "updatetime", p.pubdate, "rangePrices", ranges,
				"prices", new ArrayList<Object>(), "skuParam", skuParams, "skuVolist", skus, "produceData", produce,
				"product", Req.map("picpath", pics, "title", p.title, "unit", p.unit, "minordernum", p.minorder,
						"bcid", p.bcid, "supplySum", p.stock, "isSupportTrade", p.trading, "pricerange", range),
				"companyInfo", Req.map("username", c.username, "name", c.name, "cityname", c.city,
						"telephone", c.mobile, "mPhone", c.mobile, "tel400", c.tel, "qqnumber", c.qq,
						"memtypeid", c.level, "address", c.address, "companyintro", c.intro, "mmtages", c.mmtages,
						"timelimit", c.mmtages, "mainpro", c.mainpro, "pubdate", p.pubdate, "isInvoice", "1",
						"freightType", "1".equals(p.postfree) ? "包邮" : "买家承担运费")));
	}

	/** madata /mobileweb/mobile/page?detail=(product page address with bcid): the product's pictures and properties as a page */
	static void detailPage(Store s, Req r) throws Exception {
		String detail = r.get("detail");
		int i = detail.indexOf("bcid=");
		Store.Product p = i < 0 ? null : s.product(detail.substring(i + 5).split("&")[0]);
		if (p == null) {
			return;
		}
		StringBuilder html = new StringBuilder("<html><head><meta charset=\"UTF-8\"><title>" + p.title
				+ "</title></head><body><h3>" + p.title + "</h3><table>");
		if (p.properties != null) {
			for (Map.Entry<String, String> e : p.properties.entrySet()) {
				html.append("<tr><td>").append(e.getKey()).append("</td><td>").append(e.getValue()).append("</td></tr>");
			}
		}
		html.append("</table>");
		for (int n = 1; n <= p.images; n++) {
			html.append("<p><img src=\"").append(picture(p, n)).append("\" width=\"100%\"></p>");
		}
		r.text("text/html", html.append("</body></html>").toString());
	}

	/** openapi getSameProduct/{bcid}?page&pagesize: on sale in the same category, others first by views */
	static void sameProducts(Store s, Req r, String bcid) throws Exception {
		Store.Product me = s.product(bcid);
		List<Store.Product> same = new ArrayList<Store.Product>();
		if (me != null) {
			for (Store.Product p : s.cat.products) {
				if (p != me && !p.deleted && p.status.equals("onsale") && p.category.equals(me.category)) {
					same.add(p);
				}
			}
		}
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Store.Product p : page(same, r.get("page"), r.get("pagesize"))) {
			rows.add(Req.map("bcid", p.bcid, "title", p.title, "pricerange", p.price, "unit", p.unit,
					"isSupportTrade", p.trading, "picpath", new String[] { picture(p, 1) }));
		}
		r.json(Req.map("lstResult", rows));
	}

	static void copyProduct(Store s, String bcid, int n) {
		Store.Product p = s.product(bcid);
		for (int i = 0; i < n; i++) {
			Store.Product copy = Req.GSON.fromJson(Req.GSON.toJson(p), Store.Product.class);
			copy.bcid = s.nextId();
			copy.chanceid = s.nextId();
			s.cat.products.add(copy);
		}
	}

	static void copyCompany(Store s, String username, int n) {
		Store.Company c = s.company(username);
		for (int i = 0; i < n; i++) {
			Store.Company copy = Req.GSON.fromJson(Req.GSON.toJson(c), Store.Company.class);
			copy.userid = s.nextId();
			copy.username = c.username + copy.userid;
			s.cat.companies.add(copy);
		}
	}

	/** madata /mobileweb/m/get/Ad?type&kind&mainind: kind 1 banner, 2 featured, 3 company grid; mainind an industry code or 999 */
	static void adverts(Store s, Req r) throws Exception {
		List<Map<String, Object>> ads = new ArrayList<Map<String, Object>>();
		for (Store.Advert a : s.cat.adverts) {
			if (a.kind.equals(r.get("kind")) && (a.ind.equals(r.get("mainind")) || a.ind.equals("*"))) {
				ads.add(Req.map("imgUrl", a.imgUrl, "url", a.url, "userId", a.userId));
			}
		}
		r.json(Req.map("code", "200", "adData", ads));
	}

	/** madata otherAdInfo: the featured modules of the all-industries home */
	static void specials(Store s, Req r) throws Exception {
		r.json(s.cat.specials);
	}

	/** madata mainindInfo?type&kind: the industries offered for that kind of list */
	static void industries(Store s, Req r) throws Exception {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Store.Industry i : s.cat.industries) {
			if (i.kinds.contains(r.get("kind"))) {
				list.add(Req.map("code", i.code, "name", i.name, "desc", i.desc, "iconurl", IMG + "i/" + i.code + ".png",
						"imgurlon", IMG + "i/" + i.code + "_on.png", "imgurloff", IMG + "i/" + i.code + "_off.png"));
			}
		}
		r.json(list);
	}

	/** qr.liantu.com/api.php?text: the text as a QR code picture */
	static void qr(Req r) throws Exception {
		Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		BitMatrix m = new QRCodeWriter().encode(r.get("text"), BarcodeFormat.QR_CODE, 200, 200, hints);
		BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 200; x++) {
			for (int y = 0; y < 200; y++) {
				img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xffffff);
			}
		}
		r.png(img);
	}

	/** img.tradeportal.example: a plain picture, one colour per path */
	static void picture(Req r) throws Exception {
		BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
		Color c = Color.getHSBColor((r.path.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
		for (int x = 0; x < 120; x++) {
			for (int y = 0; y < 120; y++) {
				img.setRGB(x, y, c.getRGB());
			}
		}
		r.png(img);
	}

	static String picture(Store.Product p, int n) {
		return IMG + "p/" + p.bcid + "_" + n + ".png";
	}

	static double number(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	static String money(double d) {
		return String.format("%.2f", d);
	}

	/** great-circle distance in km */
	static double km(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}
}
