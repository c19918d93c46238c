package com.zaldara.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the marketplace's backend: messages. Push binding, the message lists the app polls
 * (wx / app / pc from other users, sys for everyone) and their unread count, chat sending (text, and
 * images with their pictures), and viewing reservations.
 */
class MessageApi {

	static void route(Store s, Req r, String p) throws Exception {
		if (p.equals("/mobilepush/m/bind")) {
			bind(s, r);
		} else if (p.equals("/mobilepush/m/get/msg")) {
			list(s, r);
		} else if (p.equals("/mobilepush/m/get/msgnum")) {
			int n = 0;
			for (Map<String, String> m : s.messages) {
				n += m.get("to").equals(r.get("imid")) && m.get("fetched").equals("0") ? 1 : 0;
			}
			r.json(Req.map("code", "200", "num", String.valueOf(n)));
		} else if (p.equals("/mobilepush/m/get/ordermessage")) {
			reservations(s, r);
		} else if (p.equals("/mobilepush/m/del/ordermessage")) {
			Map<String, String> gone = null;
			for (Map<String, String> o : s.reservations) {
				if (o.get("id").equals(r.get("orderid"))) {
					gone = o;
				}
			}
			s.reservations.remove(gone);
			r.json(Req.map("code", gone == null ? "-1" : "200"));
		} else if (p.equals("/wxservice/m/set/send")) {
			send(s, r);
		} else if (p.equals("/wxservice/m/get/img")) {
			r.jpeg(s.images.get(r.get("id")));
		}
	}

	/** /mobilepush/m/bind?imid&userid&channelid&...: the device's push channel, one per channel id */
	private static void bind(Store s, Req r) throws Exception {
		if (r.get("channelid").isEmpty()) {
			r.json(Req.map("code", "-1"));
			return;
		}
		Map<String, String> b = new LinkedHashMap<String, String>(r.p);
		String now = Store.time(System.currentTimeMillis());
		b.put("bindTime", now);
		for (int i = s.binds.size() - 1; i >= 0; i--) {
			if (s.binds.get(i).get("channelid").equals(r.get("channelid"))) {
				s.binds.remove(i);
			}
		}
		s.binds.add(b);
		r.json(Req.map("code", "200", "bindTime", now));
	}

	/** /mobilepush/m/get/msg?imid&type: new messages of that kind for imid (each given once); type=sys: all system messages */
	private static void list(Store s, Req r) throws Exception {
		String type = r.get("type");
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, String> m : s.messages) {
			boolean sys = type.equals("sys") && m.get("kind").equals("sys");
			boolean mine = !type.equals("sys") && m.get("kind").equals(type) && m.get("to").equals(r.get("imid"))
					&& m.get("fetched").equals("0");
			if (sys || mine) {
				if (mine) {
					m.put("fetched", "1");
				}
				Store.User from = s.user(m.get("from"));
				list.add(Req.map("id", m.get("id"), "type", type, "msgtype", m.get("msgtype"),
						"fromJID", m.get("from"), "toJID", m.get("to"), "bodyStr", m.get("body"),
						"sendtime", m.get("time"), "timeString", m.get("time"), "linkurl", m.get("link"),
						"nickname", from != null && from.nickname != null ? from.nickname : m.get("from"),
						"headimgurl", sys ? "" : "http://www.im.tradeportal.example/iws/m/get/jpg?userid="
								+ m.get("from") + "&type=u&kind=low"));
			}
		}
		r.json(Req.map("code", "200", "msglist", list));
	}

	/**
	 * /wxservice/m/set/send?imid&msg&type(text|image)&rosterid&kind&msgid&bcid; an image comes as
	 * the multipart file "imgstream". The message waits for rosterid; answers {code,msgId,imgUrl,time(s)}.
	 */
	private static void send(Store s, Req r) throws Exception {
		String from = r.get("imid");
		String to = r.get("rosterid");
		boolean image = r.get("type").equals("image");
		byte[] picture = r.files.get("imgstream");
		String body = r.get("msg");
		if (from.isEmpty() || to.isEmpty() || from.equals(to)) {
			r.json(Req.map("code", "-1", "msgId", r.get("msgid")));
			return;
		}
		if (image ? picture == null || picture.length == 0 : body.isEmpty()) {
			r.json(Req.map("code", "-2", "msgId", r.get("msgid")));
			return;
		}
		String url = "";
		if (image) {
			String id = s.nextId();
			s.images.put(id, picture);
			url = "http://madata.tradeportal.example/wxservice/m/get/img?id=" + id;
			body = url;
		}
		String kind = r.get("kind").isEmpty() ? "app" : r.get("kind");
		Map<String, String> m = store(s, from, to, kind, image ? "image" : "text", body, "");
		m.put("clientid", r.get("msgid"));
		m.put("bcid", r.get("bcid"));
		r.json(Req.map("code", "200", "msgId", r.get("msgid"), "imgUrl", url,
				"time", String.valueOf(Long.parseLong(m.get("time")) / 1000)));
	}

	static Map<String, String> store(Store s, String from, String to, String kind, String msgtype, String body,
			String link) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		m.put("id", s.nextId());
		m.put("from", from);
		m.put("to", to);
		m.put("kind", kind);
		m.put("msgtype", msgtype);
		m.put("body", body);
		m.put("link", link);
		m.put("time", String.valueOf(System.currentTimeMillis()));
		m.put("fetched", "0");
		s.messages.add(m);
		return m;
	}

	static Map<String, String> reserve(Store s, String userid, String bcid, String people, String phone) {
		Store.Product p = s.product(bcid);
		long now = System.currentTimeMillis();
		Map<String, String> o = new LinkedHashMap<String, String>();
		o.put("id", s.nextId());
		o.put("userid", userid);
		o.put("productid", bcid);
		o.put("orderto", p == null ? "" : p.company);
		o.put("orderbegintime", Store.time(now + SellerApi.DAY));
		o.put("orderendtime", Store.time(now + 2 * SellerApi.DAY));
		o.put("orderpeople", people);
		o.put("phonenum", phone);
		o.put("status", "1");
		s.reservations.add(o);
		return o;
	}

	/**
	 * openapi /v1/template/makeAnppointment?callback&username&productid&orderbegintime&orderendtime&orderpeople&phonenum
	 * (the page "修改预约" of MyReservation): changes the user's reservation of that product, or makes one;
	 * JSONP {code:"200"}, "-1" unknown user or product, "-2" no people or a bad phone number
	 */
	static void appoint(Store s, Req r) throws Exception {
		String userid = r.get("username");
		if (s.user(userid) == null || s.product(r.get("productid")) == null) {
			r.jsonp(Req.map("code", "-1"));
			return;
		}
		if (r.get("orderpeople").isEmpty() || !r.get("phonenum").matches("1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8}")) {
			r.jsonp(Req.map("code", "-2"));
			return;
		}
		Map<String, String> o = null;
		for (Map<String, String> each : s.reservations) {
			if (each.get("userid").equals(userid) && each.get("productid").equals(r.get("productid"))) {
				o = each;
			}
		}
		if (o == null) {
			o = reserve(s, userid, r.get("productid"), "", "");
		}
		for (String k : new String[] { "orderbegintime", "orderendtime" }) {
			if (!r.get(k).isEmpty()) {
				o.put(k, r.get(k));
			}
		}
		o.put("orderpeople", r.get("orderpeople"));
		o.put("phonenum", r.get("phonenum"));
		r.jsonp(Req.map("code", "200"));
	}

	/** /mobilepush/m/get/ordermessage?userid&type: 1 the reservations a user made, 2 those made with the user's company */
	private static void reservations(Store s, Req r) throws Exception {
		Store.User u = s.user(r.get("userid"));
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, String> o : s.reservations) {
			boolean mine = r.get("type").equals("2") ? u != null && o.get("orderto").equals(u.company)
					: o.get("userid").equals(r.get("userid"));
			if (!mine) {
				continue;
			}
			Map<String, Object> row = new LinkedHashMap<String, Object>(o);
			List<Map<String, Object>> info = new ArrayList<Map<String, Object>>();
			Store.Product p = s.product(o.get("productid"));
			if (p != null) {
				Store.Company c = s.company(p.company);
				info.add(Req.map("title", p.title, "productImg", CatalogueApi.picture(p, 1),
						"price", p.price + "/" + p.unit, "companyName", c.name, "mmtLevel", c.level));
			}
			row.put("proructinfo", info);
			list.add(row);
		}
		r.json(Req.map("result", list));
	}
}
