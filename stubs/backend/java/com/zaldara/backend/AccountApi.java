package com.zaldara.backend;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the marketplace's backend: accounts. Login with the captcha after failures (sso),
 * SMS codes for registration and password reset (kept, not sent), registration, profile, nickname,
 * head image, and the SSO ticket with its LoginProxy sign check.
 */
class AccountApi {

	static final int FAILURES_BEFORE_CAPTCHA = 3;
	static final String NEED_CAPTCHA = "验证码或者请求来源无效，请您重新输入!";
	/** the key the app signs the SSO ticket with (AsyncTaskGetSso, UtilTools.getSsoString) */
	static final String SSO_SIGN_KEY = "YOUR_SSO_SIGN_KEY";
	static final long CODE_LIFE = 10 * 60 * 1000L;

	/** sso /mobilelogin: JSONP {success:"yes"} and SSO cookies, or {key:"Error.Login",value} */
	static void login(Store s, Req r) throws Exception {
		String id = r.get("LoginID");
		int failures = s.loginFailures.containsKey(id) ? s.loginFailures.get(id) : 0;
		if (failures >= FAILURES_BEFORE_CAPTCHA) {
			String expected = s.captchas.remove(r.get("ctoken"));
			if (expected == null || !expected.equalsIgnoreCase(r.get("ValidKey"))) {
				r.jsonp(Req.map("key", "Error.Login", "value", NEED_CAPTCHA));
				return;
			}
		}
		Store.User u = s.user(id);
		if (u == null || !u.password.equals(r.get("Passwd"))) {
			s.loginFailures.put(id, failures + 1);
			r.jsonp(Req.map("key", "Error.Login", "value",
					failures + 1 >= FAILURES_BEFORE_CAPTCHA ? NEED_CAPTCHA : "用户名或密码错误"));
			return;
		}
		s.loginFailures.remove(id);
		if (u.frozen) {
			r.jsonp(Req.map("key", "Error.Login", "value", "1"));
		} else if (u.password.length() < 6 || u.password.matches("\\d+")) {
			r.jsonp(Req.map("key", "Error.Login", "value", "3"));
		} else {
			String token = Store.md5(u.username + System.nanoTime());
			r.ex.getResponseHeaders().add("Set-Cookie", "HC360.SSOUser=" + u.username + "; Path=/");
			r.ex.getResponseHeaders().add("Set-Cookie", "HC360.SecurityUser=" + token + "; Path=/");
			r.jsonp(Req.map("success", "yes"));
		}
	}

	/** captcha picture for a ctoken; its text is kept for the next login and for tests */
	static void captcha(Store s, Req r) throws Exception {
		String code = Integer.toString(1000 + s.random.nextInt(9000));
		s.captchas.put(r.get("ctoken"), code);
		BufferedImage img = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 80, 30);
		g.setColor(Color.BLUE.darker());
		g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 20));
		g.drawString(code, 12, 22);
		g.dispose();
		r.png(img);
	}

	/** /v1/user/sendMessage?phonenum: code for a new account */
	static void sendRegisterSms(Store s, Req r) throws Exception {
		String phone = r.get("phonenum");
		if (!phone.matches("1[3-9]\\d{9}")) {
			r.json(Req.map("code", "fail", "message", "手机号码错误"));
		} else if (s.user(phone) != null) {
			r.json(Req.map("code", "fail", "message", "该手机号已注册"));
		} else {
			issue(s, phone, "reg");
			r.json(Req.map("code", "success", "message", "验证码已发送，请查收短信"));
		}
	}

	/** /v1/buy/checkuser?username&mp&mpcode: 1 ok, -1 no name, -2 wrong code, -3 exists, -4 expired */
	static void checkUser(Store s, Req r) throws Exception {
		r.json(Req.map("code", checkCode(s, r.get("username"), r.get("mp"), r.get("mpcode")), "message", ""));
	}

	private static String checkCode(Store s, String name, String phone, String code) {
		if (name.isEmpty() && phone.isEmpty()) {
			return "-1";
		}
		if (s.user(name.isEmpty() ? phone : name) != null || s.user(phone) != null) {
			return "-3";
		}
		String[] sent = s.sms.get(phone);
		if (sent == null || !sent[2].equals("reg") || !sent[0].equals(code)) {
			return "-2";
		}
		if (System.currentTimeMillis() - Long.parseLong(sent[1]) > CODE_LIFE) {
			return "-4";
		}
		return "1";
	}

	/** /v1/buy/VendorReg: creates the account (user name "m"+phone when none is given) */
	static void register(Store s, Req r) throws Exception {
		String phone = r.get("mp");
		String check = checkCode(s, r.get("username"), phone, r.get("mpcode"));
		String pass = r.get("password");
		if (!check.equals("1")) {
			r.json(Req.map("code", "fail", "message", check.equals("-3") ? "用户名已存在" : "验证码错误"));
		} else if (pass.length() < 6 || pass.length() > 20 || pass.equals(phone)) {
			r.json(Req.map("code", "fail", "message", "密码不符合规则"));
		} else {
			Store.User u = new Store.User();
			u.username = r.get("username").isEmpty() ? "m" + phone : r.get("username");
			u.password = pass;
			u.mobile = phone;
			u.profile = new HashMap<String, String>();
			u.profile.put("mobile", phone);
			u.profile.put("corpname", r.get("companyname"));
			u.profile.put("contact", r.get("contacts"));
			u.profile.put("paypassword", r.get("paypassword"));
			s.users.put(u.username, u);
			s.sms.remove(phone);
			r.json(Req.map("code", "success", "message", "注册成功"));
		}
	}

	/** madata /mobileweb/m/exchange/phone: the user name of the account a mobile registered */
	static void exchangePhone(Store s, Req r) throws Exception {
		Store.User u = s.user(r.get("phone"));
		r.json(Req.map("userid", u == null ? "" : u.username));
	}

	/** sso /captcha/send?mobile: code for a password reset; 200, -2 daily limit, -3 bad number, -4 no account */
	static void sendResetSms(Store s, Req r) throws Exception {
		String phone = r.get("mobile");
		String value;
		Integer today = s.smsToday.get(phone);
		if (!phone.matches("1[3-9]\\d{9}")) {
			value = "-3";
		} else if (s.user(phone) == null) {
			value = "-4";
		} else if (today != null && today >= 5) {
			value = "-2";
		} else {
			issue(s, phone, "reset");
			value = "200";
		}
		r.jsonp(Req.map("value", value));
	}

	/** https sso /pwd/reset?pwd&mobile&code: 200, or -1..-6 as ActivityResetPass reads them */
	static void resetPassword(Store s, Req r) throws Exception {
		String phone = r.get("mobile");
		String code = r.get("code");
		String pwd = r.get("pwd");
		String[] sent = s.sms.get(phone);
		String value;
		if (phone.isEmpty()) {
			value = "-1";
		} else if (code.isEmpty()) {
			value = "-2";
		} else if (pwd.isEmpty()) {
			value = "-3";
		} else if (s.user(phone) == null) {
			value = "-4";
		} else if (!code.matches("\\d{6}")) {
			value = "-6";
		} else if (sent == null || !sent[2].equals("reset") || !sent[0].equals(code)
				|| System.currentTimeMillis() - Long.parseLong(sent[1]) > CODE_LIFE) {
			value = "-5";
		} else {
			Store.User u = s.user(phone);
			u.password = pwd;
			s.loginFailures.remove(u.username);
			s.loginFailures.remove(phone);
			s.sms.remove(phone);
			value = "200";
		}
		r.jsonp(Req.map("value", value));
	}

	private static void issue(Store s, String phone, String purpose) {
		s.sms.put(phone, new String[] { s.code6(), String.valueOf(System.currentTimeMillis()), purpose });
		Integer today = s.smsToday.get(phone);
		s.smsToday.put(phone, today == null ? 1 : today + 1);
	}

	/** GET /v1/user/{uid}: profile; POST: one field changed, code 1 ok, 0 no user, 2 bad mobile, 3 reserved, 4 company name locked, -2 unknown field */
	static void profile(Store s, Req r, String uid) throws Exception {
		Store.User u = s.user(uid);
		if (r.method.equals("GET")) {
			if (u == null) {
				r.json(Req.map());
				return;
			}
			Store.Company c = u.company == null ? null : s.company(u.company);
			r.json(Req.map("memtypeid", c == null ? "1" : c.level, "mobile", field(u, "mobile"),
					"providerid", c == null ? "" : c.userid, "contact", field(u, "contact"),
					"corpname", c == null ? field(u, "corpname") : c.name, "mainarea", field(u, "mainarea")));
			return;
		}
		String code;
		String key = r.p.isEmpty() ? "" : r.p.keySet().iterator().next();
		String value = r.get(key);
		if (u == null) {
			code = "0";
		} else if (!key.matches("corpname|contact|addressdetail|postalcode|mobile|mainarea")) {
			code = "-2";
		} else if (key.equals("mobile") && !value.matches("1[3-9]\\d{9}")) {
			code = "2";
		} else if (reserved(value)) {
			code = "3";
		} else if (key.equals("corpname") && u.company != null) {
			code = "4";
		} else {
			if (u.profile == null) {
				u.profile = new HashMap<String, String>();
			}
			u.profile.put(key, value);
			code = "1";
		}
		r.json(Req.map("code", code));
	}

	private static String field(Store.User u, String key) {
		String v = u.profile == null ? null : u.profile.get(key);
		return v == null ? (key.equals("mobile") && u.mobile != null ? u.mobile : "") : v;
	}

	private static boolean reserved(String value) {
		return value.contains("管理员") || value.contains("客服") || value.toLowerCase().contains("admin");
	}

	/** madata usernickname: op 1 sets, op 2 reads; {code:"200", nickname} */
	static void nickname(Store s, Req r) throws Exception {
		Store.User u = s.user(r.get("userid"));
		if (u == null) {
			r.json(Req.map("code", "-1", "nickname", ""));
		} else if (r.get("op").equals("1")) {
			String name = r.get("nickname");
			if (name.isEmpty() || name.length() > 20 || reserved(name)) {
				r.json(Req.map("code", "3", "nickname", u.nickname == null ? "" : u.nickname));
				return;
			}
			u.nickname = name;
			r.json(Req.map("code", "200", "nickname", name));
		} else {
			r.json(Req.map("code", "200", "nickname", u.nickname == null ? "" : u.nickname));
		}
	}

	/** madata userheadimg: the picture, base64 JPEG in "headimg" */
	static void setHead(Store s, Req r) throws Exception {
		Store.User u = s.user(r.get("userid"));
		byte[] img;
		try {
			img = Base64.getMimeDecoder().decode(r.get("headimg"));
		} catch (IllegalArgumentException e) {
			img = new byte[0];
		}
		if (u == null || img.length == 0) {
			r.json(Req.map("code", "-1"));
			return;
		}
		s.heads.put(u.username, img);
		r.json(Req.map("code", "200"));
	}

	/** www.im /iws/m/get/jpg?userid: the head image the user uploaded */
	static void head(Store s, Req r) throws Exception {
		Store.User u = s.user(r.get("userid"));
		r.jpeg(u == null ? null : s.heads.get(u.username));
	}

	/** sso /ticket4im?UserID: a ticket in XML, as PullXmlTools reads it */
	static void ticket(Store s, Req r) throws Exception {
		String uid = r.get("UserID");
		if (s.user(uid) == null) {
			r.text("text/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Credential><Error>no user</Error></Credential>");
			return;
		}
		String ticket = Store.md5(uid + s.random.nextLong()).substring(0, 16).toUpperCase();
		s.tickets.put(uid, ticket);
		r.text("text/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Credential><Ticket>" + ticket
				+ "</Ticket></Credential>");
	}

	/** sso /LoginProxy?sign&ReturnURL: a sign made from an issued ticket logs in and goes on to ReturnURL */
	static void loginProxy(Store s, Req r) throws Exception {
		for (Map.Entry<String, String> t : s.tickets.entrySet()) {
			if (Store.md5(t.getValue() + t.getKey() + SSO_SIGN_KEY).equals(r.get("sign"))) {
				s.tickets.remove(t.getKey());
				r.ex.getResponseHeaders().add("Set-Cookie", "HC360.SSOUser=" + t.getKey() + "; Path=/");
				String to = r.get("ReturnURL");
				if (to.isEmpty()) {
					r.text("text/html", "<html><body>已登录</body></html>");
				} else {
					r.redirect(to);
				}
				return;
			}
		}
		r.send(403, "text/html;charset=UTF-8", "<html><body>登录已失效</body></html>".getBytes("UTF-8"));
	}
}
