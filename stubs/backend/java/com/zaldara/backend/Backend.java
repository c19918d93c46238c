package com.zaldara.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for the marketplace's backend (the hosts under tradeportal.example that utils/Constant
 * names, and the few other hosts the app calls). One server per JVM: HTTP on 127.0.0.1:80 and HTTPS
 * on 127.0.0.1:443 with the certificate in stubs/backend/keystore.p12; the JVM finds it through the
 * hosts file stubs/backend/hosts (-Djdk.net.hosts.file). Requests are told apart by their Host
 * header and path, and answered from the state in {@link Store}.
 *
 * Tests call {@link #start()} and read what a user would receive out of band (SMS codes, captcha
 * texts) through the static methods below; they take and give JDK types only.
 * Run on its own: java -cp ... com.zaldara.backend.Backend (from the project directory).
 */
public class Backend {

	static final String DIR = "stubs/backend/";
	private static final Object LOCK = new Object();
	private static Store store;
	private static boolean started;

	/** binds the two ports once per JVM (waiting while another run holds them) and loads the catalogue */
	public static void start() {
		synchronized (LOCK) {
			if (started) {
				return;
			}
			try {
				System.setProperty("java.awt.headless", "true");
				store = fresh();
				HttpHandler handler = new HttpHandler() {
					public void handle(HttpExchange ex) {
						serve(ex);
					}
				};
				HttpServer http = bind(HttpServer.class);
				http.createContext("/", handler);
				http.setExecutor(Executors.newCachedThreadPool());
				http.start();
				HttpsServer https = (HttpsServer) bind(HttpsServer.class);
				SSLContext ssl = sslContext();
				// sets up the JDK's TLS tables now, before Robolectric puts Conscrypt first among the
				// security providers: built later, they ask Conscrypt for curves it does not know
				ssl.createSSLEngine();
				https.setHttpsConfigurator(new HttpsConfigurator(ssl));
				https.createContext("/", handler);
				https.setExecutor(Executors.newCachedThreadPool());
				https.start();
				started = true;
			} catch (Exception e) {
				throw new RuntimeException("backend stand-in could not start", e);
			}
		}
	}

	/** forgets everything users did: back to the catalogue and its seed users */
	public static void reset() {
		synchronized (LOCK) {
			try {
				store = fresh();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("backend stand-in: http://127.0.0.1:80 and https://127.0.0.1:443");
		Thread.currentThread().join();
	}

	// ---- what tests may read or arrange (JDK types only) ----

	/** the last SMS code sent to a phone, or null */
	public static String smsCode(String phone) {
		synchronized (LOCK) {
			String[] sms = store.sms.get(phone);
			return sms == null ? null : sms[0];
		}
	}

	/** the text shown in the captcha picture issued for a ctoken, or null */
	public static String captchaCode(String ctoken) {
		synchronized (LOCK) {
			return store.captchas.get(ctoken);
		}
	}

	/** a user's fields (username, password, mobile, nickname, company and profile fields), or null */
	public static Map<String, String> user(String name) {
		synchronized (LOCK) {
			Store.User u = store.user(name);
			if (u == null) {
				return null;
			}
			Map<String, String> m = new LinkedHashMap<String, String>();
			if (u.profile != null) {
				m.putAll(u.profile);
			}
			m.put("username", u.username);
			m.put("password", u.password);
			m.put("mobile", u.mobile);
			m.put("nickname", u.nickname);
			m.put("company", u.company);
			return m;
		}
	}

	/** chat and system messages the server holds (id, from, to, kind, msgtype, body, time, fetched) */
	public static List<Map<String, String>> messages() {
		return copy(store.messages);
	}

	/** a message from another user (kind "app", "wx" or "pc") waiting for the app to fetch it */
	public static String deliver(String from, String to, String kind, String body) {
		synchronized (LOCK) {
			return MessageApi.store(store, from, to, kind, "text", body, "").get("id");
		}
	}

	/** a system message for everyone; link may be empty */
	public static String systemMessage(String title, String body, String link) {
		synchronized (LOCK) {
			return MessageApi.store(store, title, "", "sys", "text", body, link).get("id");
		}
	}

	/** a reservation of a product's viewing made by a user; returns its id */
	public static String addReservation(String userid, String bcid, String people, String phone) {
		synchronized (LOCK) {
			return MessageApi.reserve(store, userid, bcid, people, phone).get("id");
		}
	}

	/** purchase requests posted (orderid, deviceid, type, prodname, piclist, buyername ...) */
	public static List<Map<String, String>> purchaseRequests() {
		return copy(store.purchases);
	}

	/** a purchase request posted earlier from a device (fields as uploadUserPurchase takes them); returns its orderid */
	public static String addPurchase(Map<String, String> fields) {
		synchronized (LOCK) {
			return MiscApi.add(store, fields);
		}
	}

	/** a buyer takes a purchase request at a price: it moves to the "ready" list */
	public static void assignBuyer(String orderid, String buyer, String company, String price) {
		synchronized (LOCK) {
			MiscApi.assign(store, orderid, buyer, company, price);
		}
	}

	public static List<Map<String, String>> feedback() {
		return copy(store.feedback);
	}

	/** delivery addresses and favourites kept for users */
	public static List<Map<String, String>> addresses() {
		return copy(store.addresses);
	}

	public static List<Map<String, String>> favourites() {
		return copy(store.favourites);
	}

	/** every request served, as "METHOD host/path?query -> status" ("dropped" for a failing path) */
	public static List<String> requests() {
		synchronized (LOCK) {
			return new ArrayList<String>(store.requestLog);
		}
	}

	/**
	 * until reset(), requests whose path contains this text are dropped without an answer, as a
	 * failing server would (the app's HttpClient retries a dropped request, so one drop is not enough)
	 */
	public static void failPath(String pathPart) {
		synchronized (LOCK) {
			store.failing.add(pathPart);
		}
	}

	/** the version the update check offers, with its description ("@@" breaks lines) */
	public static void setLatestVersion(String version, String description) {
		synchronized (LOCK) {
			store.cat.app.version = version;
			store.cat.app.description = description;
		}
	}

	/** n more products on sale like this one, each under its own id (a seller who published many) */
	public static void copyProduct(String bcid, int n) {
		synchronized (LOCK) {
			CatalogueApi.copyProduct(store, bcid, n);
		}
	}

	/** n more companies like this one, each under its own user name and id */
	public static void copyCompany(String username, int n) {
		synchronized (LOCK) {
			CatalogueApi.copyCompany(store, username, n);
		}
	}

	// ---- serving ----

	private static void serve(HttpExchange ex) {
		try {
			Req r = new Req(ex);
			String line = r.method + " " + r.host + r.path + (r.rawQuery == null ? "" : "?" + r.rawQuery);
			synchronized (LOCK) {
				for (String part : store.failing) {
					if (r.path.contains(part)) {
						store.requestLog.add(line + " -> dropped");
						ex.close();
						return;
					}
				}
				route(store, r);
				if (r.status == 0) {
					r.send(404, "text/plain", "no such page".getBytes("UTF-8"));
				}
				store.requestLog.add(line + " -> " + r.status);
			}
		} catch (Throwable t) {
			t.printStackTrace();
			ex.close();
		}
	}

	private static void route(Store s, Req r) throws Exception {
		String h = r.host;
		String p = r.path;
		if (h.equals("sso.tradeportal.example")) {
			if (p.equals("/mobilelogin")) {
				AccountApi.login(s, r);
			} else if (p.equals("/captcha/send")) {
				AccountApi.sendResetSms(s, r);
			} else if (p.equals("/pwd/reset")) {
				AccountApi.resetPassword(s, r);
			} else if (p.equals("/ticket4im")) {
				AccountApi.ticket(s, r);
			} else if (p.equals("/LoginProxy")) {
				AccountApi.loginProxy(s, r);
			}
		} else if (h.equals("captcha.shop.example") && p.equals("/captcha/service/checkcode.html")) {
			AccountApi.captcha(s, r);
		} else if (h.equals("openapi.m.tradeportal.example") && p.startsWith("/openapi/v1/")) {
			openapi(s, r, p.substring("/openapi/v1".length()));
		} else if (h.equals("madata.tradeportal.example")) {
			madata(s, r, p);
		} else if (h.equals("www.im.tradeportal.example") && p.equals("/iws/m/get/jpg")) {
			AccountApi.head(s, r);
		} else if ((h.equals("z.tradeportal.example") || h.equals("s.market.example"))
				&& (p.equals("/getmmtlast.cgi") || p.equals("/cgi-bin/getmmtlast.cgi"))) {
			CatalogueApi.search(s, r);
		} else if (h.equals("detail.b2b.tradeportal.example") && p.endsWith("getclassification.html")) {
			CatalogueApi.companyClasses(s, r);
		} else if (h.equals("detail.b2b.tradeportal.example") && p.endsWith("getProduct_categories.html")) {
			CatalogueApi.companyProducts(s, r);
		} else if (h.equals("nps.tradeportal.example") && p.equals("/nps/sgst/collection.html")) {
			MiscApi.feedback(s, r);
		} else if (h.equals("data.example")) {
			MiscApi.stat(s, r);
		} else if (h.equals("qr.liantu.com") && p.equals("/api.php")) {
			CatalogueApi.qr(r);
		} else if (h.equals("img.tradeportal.example") || h.equals("mobile.tradeportal.example") && p.endsWith(".png")) {
			CatalogueApi.picture(r);
		}
	}

	private static void openapi(Store s, Req r, String p) throws Exception {
		if (p.equals("/user/sendMessage")) {
			AccountApi.sendRegisterSms(s, r);
		} else if (p.equals("/buy/checkuser")) {
			AccountApi.checkUser(s, r);
		} else if (p.equals("/buy/VendorReg")) {
			AccountApi.register(s, r);
		} else if (p.startsWith("/user/")) {
			AccountApi.profile(s, r, r.tail("/user/"));
		} else if (p.equals("/logistics/delivery/getlist")) {
			FavouriteApi.addresses(s, r);
		} else if (p.startsWith("/logistics/delivery")) {
			FavouriteApi.saveAddress(s, r, p.startsWith("/logistics/delivery/") ? r.tail("/delivery/") : null);
		} else if (p.equals("/favorites2/product/getlist")) {
			FavouriteApi.list(s, r, "0");
		} else if (p.equals("/favorites2/shop/getlist")) {
			FavouriteApi.list(s, r, "9");
		} else if (p.equals("/favorites2")) {
			FavouriteApi.add(s, r);
		} else if (p.equals("/favorites2/addOffLine")) {
			FavouriteApi.sync(s, r);
		} else if (p.startsWith("/favorites2/")) {
			FavouriteApi.remove(s, r, r.tail("/favorites2/"));
		} else if (p.startsWith("/company/getInfo/")) {
			CatalogueApi.companyInfo(s, r, r.tail("/getInfo/"));
		} else if (p.startsWith("/productDetail/getProductDetail/")) {
			CatalogueApi.productDetail(s, r, r.tail("/getProductDetail/"));
		} else if (p.startsWith("/productDetail/getSameProduct/")) {
			CatalogueApi.sameProducts(s, r, r.tail("/getSameProduct/"));
		} else if (p.startsWith("/sellerSupply/")) {
			SellerApi.route(s, r, p.substring("/sellerSupply/".length()));
		} else if (p.equals("/template/makeAnppointment")) {
			MessageApi.appoint(s, r);
		}
	}

	private static void madata(Store s, Req r, String p) throws Exception {
		if (p.equals("/mobileweb/m/exchange/phone")) {
			AccountApi.exchangePhone(s, r);
		} else if (p.equals("/mobileweb/m/op/usernickname")) {
			AccountApi.nickname(s, r);
		} else if (p.equals("/mobileweb/m/set/userheadimg")) {
			AccountApi.setHead(s, r);
		} else if (p.equals("/mobileweb/m/get/Ad")) {
			CatalogueApi.adverts(s, r);
		} else if (p.equals("/mobileweb/get/mobile/otherAdInfo")) {
			CatalogueApi.specials(s, r);
		} else if (p.equals("/mobileweb/mobile/mainindInfo")) {
			CatalogueApi.industries(s, r);
		} else if (p.equals("/mobileweb/mobile/page")) {
			CatalogueApi.detailPage(s, r);
		} else if (p.equals("/mobileweb/mobile/insertsearch")) {
			CatalogueApi.recommend(s, r);
		} else if (p.equals("/mobileweb/mobile/app/saveshare")) {
			SellerApi.saveShare(s, r);
		} else if (p.startsWith("/mobilepush/") || p.startsWith("/wxservice/")) {
			MessageApi.route(s, r, p);
		} else if (p.equals("/mobileupdate/app/version/check")) {
			MiscApi.version(s, r);
		} else if (p.equals("/mobileupdate/app/zaldara.apk")) {
			MiscApi.apk(r);
		} else if (p.equals("/mobileservice/mobile/get/wxAppPayinfo")) {
			MiscApi.pay(s, r);
		} else if (p.startsWith("/mobileo2o/o2o/")) {
			MiscApi.purchase(s, r, p.substring("/mobileo2o/o2o/".length()));
		}
	}

	private static Store fresh() throws Exception {
		Store s = new Store();
		s.load(DIR + "catalogue.json");
		return s;
	}

	private static HttpServer bind(Class<? extends HttpServer> type) throws Exception {
		int port = type == HttpsServer.class ? 443 : 80;
		long until = System.currentTimeMillis() + 180000;
		while (true) {
			try {
				InetSocketAddress at = new InetSocketAddress("127.0.0.1", port);
				return type == HttpsServer.class ? HttpsServer.create(at, 50) : HttpServer.create(at, 50);
			} catch (BindException e) {
				// another test run on this machine holds the port: wait for it
				if (System.currentTimeMillis() > until || !String.valueOf(e.getMessage()).contains("in use")) {
					throw e;
				}
				Thread.sleep(500);
			}
		}
	}

	private static SSLContext sslContext() throws Exception {
		char[] pass = "changeit".toCharArray();
		KeyStore ks = KeyStore.getInstance("PKCS12");
		FileInputStream in = new FileInputStream(DIR + "keystore.p12");
		ks.load(in, pass);
		in.close();
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, pass);
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(kmf.getKeyManagers(), null, null);
		return ctx;
	}

	private static List<Map<String, String>> copy(List<Map<String, String>> list) {
		synchronized (LOCK) {
			List<Map<String, String>> out = new ArrayList<Map<String, String>>();
			for (Map<String, String> m : list) {
				out.add(new LinkedHashMap<String, String>(m));
			}
			return out;
		}
	}
}
