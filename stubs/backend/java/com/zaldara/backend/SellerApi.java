package com.zaldara.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the marketplace's backend: a seller's own shop. Products on sale and off the
 * shelf, republishing, deleting, share counts, and the shop's visit figures.
 */
class SellerApi {

	static final long DAY = 24 * 3600 * 1000L;

	/** openapi /v1/sellerSupply/... */
	static void route(Store s, Req r, String p) throws Exception {
		String arg = Req.decode(p.substring(p.indexOf('/') + 1), false);
		if (p.startsWith("getOnsaleProduct/")) {
			list(s, r, arg, "onsale");
		} else if (p.startsWith("getOverdueProduct/")) {
			list(s, r, arg, "overdue");
		} else if (p.startsWith("chanceRepeated/")) {
			r.json(Req.map("code", repeat(s, chances(s, arg)) > 0 ? 200 : 400));
		} else if (p.startsWith("getOnekeyRepeated/")) {
			List<Store.Product> onsale = new ArrayList<Store.Product>();
			for (Store.Product x : own(s, arg)) {
				if (x.status.equals("onsale")) {
					onsale.add(x);
				}
			}
			r.json(Req.map("code", repeat(s, onsale) > 0 ? 200 : 400));
		} else if (p.startsWith("deleteChance/")) {
			List<Store.Product> gone = chances(s, arg);
			for (Store.Product x : gone) {
				x.deleted = true;
			}
			r.json(Req.map("code", gone.isEmpty() ? 400 : 200));
		} else if (p.startsWith("myshop/")) {
			shop(s, r, arg);
		}
	}

	/** getOnsaleProduct / getOverdueProduct/{uid}?title&sortType(asc|desc)&page&pagesize: {count, lstResult} */
	private static void list(Store s, Req r, String uid, String status) throws Exception {
		List<Store.Product> found = new ArrayList<Store.Product>();
		for (Store.Product x : own(s, uid)) {
			if (x.status.equals(status) && CatalogueApi.words(x.title, r.get("title"))) {
				found.add(x);
			}
		}
		final boolean asc = r.get("sortType").equals("asc");
		Collections.sort(found, new Comparator<Store.Product>() {
			public int compare(Store.Product a, Store.Product b) {
				return asc ? a.pubdate.compareTo(b.pubdate) : b.pubdate.compareTo(a.pubdate);
			}
		});
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Store.Product x : CatalogueApi.page(found, r.get("page"), r.get("pagesize"))) {
			rows.add(Req.map("chanceid", x.chanceid, "bcid", x.bcid, "title", x.title,
					"picpath", CatalogueApi.picture(x, 1), "pricerange", x.price, "unit", x.unit,
					"pubdate", x.pubdate, "shareNum", String.valueOf(x.shares),
					"countVist", String.valueOf(x.visits), "flag", "0"));
		}
		r.json(Req.map("count", String.valueOf(found.size()), "lstResult", rows));
	}

	/** madata saveshare?userid&bcid: one more share of a product */
	static void saveShare(Store s, Req r) throws Exception {
		Store.Product x = s.product(r.get("bcid"));
		if (x != null) {
			x.shares++;
		}
		r.json(Req.map("code", x == null ? 400 : 200));
	}

	/** myshop/{uid}: views of the shop page in 7 and 30 days and in all, visits of its products, goods on sale */
	private static void shop(Store s, Req r, String uid) throws Exception {
		Store.User u = s.user(uid);
		Store.Company c = u == null || u.company == null ? null : s.company(u.company);
		if (u == null) {
			r.json(Req.map());
			return;
		}
		if (c == null) {
			String corp = u.profile == null || u.profile.get("corpname") == null ? "" : u.profile.get("corpname");
			r.json(Req.map("weekview", "0", "monthview", "0", "sumview", "0", "sumvister", "0",
					"companyname", corp, "mainPros", "无", "productType", "0", "mp", u.mobile,
					"freeshop", "1", "reorgan", "", "recode", ""));
			return;
		}
		long now = System.currentTimeMillis();
		int week = 0, month = 0, all = 0, visits = 0, onsale = 0;
		List<Long> views = s.companyViews.get(c.username);
		if (views != null) {
			for (long t : views) {
				week += now - t <= 7 * DAY ? 1 : 0;
				month += now - t <= 30 * DAY ? 1 : 0;
				all++;
			}
		}
		for (Store.Product x : s.productsOf(c)) {
			visits += x.visits;
			onsale += x.status.equals("onsale") ? 1 : 0;
		}
		r.json(Req.map("weekview", String.valueOf(week), "monthview", String.valueOf(month),
				"sumview", String.valueOf(all), "sumvister", String.valueOf(visits), "companyname", c.name,
				"mainPros", c.mainpro, "productType", String.valueOf(onsale), "mp", c.mobile, "freeshop", "0"));
	}

	private static List<Store.Product> own(Store s, String uid) {
		Store.User u = s.user(uid);
		Store.Company c = u == null || u.company == null ? null : s.company(u.company);
		return c == null ? new ArrayList<Store.Product>() : s.productsOf(c);
	}

	private static List<Store.Product> chances(Store s, String ids) {
		List<Store.Product> list = new ArrayList<Store.Product>();
		for (String id : ids.split(",")) {
			for (Store.Product x : s.cat.products) {
				if (x.chanceid.equals(id.trim()) && !x.deleted) {
					list.add(x);
				}
			}
		}
		return list;
	}

	/** republish: on sale again, dated now */
	private static int repeat(Store s, List<Store.Product> list) {
		for (Store.Product x : list) {
			x.status = "onsale";
			x.pubdate = Store.time(System.currentTimeMillis());
		}
		return list.size();
	}
}
