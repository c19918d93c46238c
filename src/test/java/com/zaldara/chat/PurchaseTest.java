/*
 * Drives the purchase-request forms, their photo pickers and the buyer-service page through the
 * App helpers. It checks both the dialogs and toasts the screens show and the fields Backend
 * records as posted. Photos are rows that albumPhoto inserts into the Robolectric media store. The
 * chosen paths live in the static list Bimp.drr, which the camera flow, the album pickers, the
 * viewer and the form all read and write; because a static list outlives every activity, setUp
 * clears it. The industry field can only be filled through the class page, whose result
 * pickIndustry hands back to the form.
 */
package com.zaldara.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.zaldara.App;
import com.zaldara.AppTestRunner;
import com.zaldara.MainActivity;
import com.zaldara.R;
import com.zaldara.backend.Backend;
import com.zaldara.ui.ActivityBuySever;
import com.zaldara.ui.ActivityChoicePic;
import com.zaldara.ui.ActivityPhotoInput;
import com.zaldara.ui.ActivityTextInput;
import com.zaldara.ui.ImageGridActivity;
import com.zaldara.ui.MainImgActivity;
import com.zaldara.ui.PicActivity;
import com.zaldara.ui.ProInfoWebactivity;
import com.zaldara.ui.ShowImageActivity;
import com.zaldara.utils.Bimp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** C4 text and C5 photo purchase requests, C6 buyer-service orders and the album pages, and their rules. */
@RunWith(AppTestRunner.class)
public class PurchaseTest {

	@Before
	public void setUp() {
		Backend.reset();
		// Bimp.drr is static, so without this the photos of one test would still be chosen in the
		// next.
		Bimp.drr.clear();
		App.device();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a device's card, as a phone has one
	}

	private static AbsListView list(Activity page, int id) {
		return (AbsListView) page.findViewById(id);
	}

	/** 商品行业 → ActivityProClass → the row at this position, its result back to the form */
	private static void pickIndustry(Activity form, int position) {
		// Opens the class page from the form, taps a row and returns that page's result to the
		// form; position 1 gives prodtrade IT in the posted request.
		App.tap(form, R.id.layoutproclass);
		Activity classes = App.next(form);
		App.tapRow(list(classes, R.id.listproclass), position);
		App.result(form, classes);
	}

	/** a photo in the device's media store (DCIM/Camera), its file written; its path */
	private static String albumPhoto(String name) {
		// Inserts a JPEG row under DCIM/Camera, reads back the DATA path the store assigned, and
		// has App.picture write a file there, so pickers that query the store and code that opens
		// the file both find it.
		ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
		ContentValues v = new ContentValues();
		v.put(MediaStore.Images.Media.DISPLAY_NAME, name);
		v.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		v.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera/");
		Uri uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
		Cursor c = cr.query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		// The query is on the uri just inserted, so its single row holds the path.
		c.moveToFirst();
		String path = c.getString(0);
		c.close();
		App.picture(path);
		return path;
	}

	// ---- jobs ----

	@Test
	public void c4TextPurchaseIsPostedAndOpensTheMatchingPage() {
		MainActivity main = App.start();
		App.tap(main, R.id.layout5);
		App.tap(main, R.id.BtnText);
		ActivityTextInput form = (ActivityTextInput) App.next(main);
		App.type(form, R.id.editproname, "活动扳手");
		pickIndustry(form, 1);
		App.type(form, R.id.editpronum, "500");
		App.type(form, R.id.editphone, "13812345678");
		App.type(form, R.id.editdes, "12寸，要发票");
		App.tap(form, R.id.subbtn);
		// The confirmation dialog joins the name, the quantity and the description into one
		// sentence; the phone and the industry are not in it.
		assertEquals("我想采购 活动扳手 数量为500 详细需求为12寸，要发票",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.context)).getText().toString());
		// Nothing is posted until OK is tapped in that dialog.
		App.tapInDialog(R.id.btn_ok);

		Map<String, String> p = Backend.purchaseRequests().get(0);
		// type 1 marks a text request; IT comes from industry row 1 and deviceid is App.DEVICE.
		assertEquals("1 活动扳手 IT 500 13812345678 12寸，要发票 " + App.DEVICE, p.get("type") + " " + p.get("prodname") + " "
				+ p.get("prodtrade") + " " + p.get("ordernum") + " " + p.get("phonenum") + " " + p.get("description")
				+ " " + p.get("deviceid"));
		Intent web = App.started(form, ProInfoWebactivity.class);
		assertEquals("匹配买手", web.getStringExtra("titlename"));
		// The matching page gets the new order id, the device id and the trade as query
		// parameters.
		assertEquals("http://app.buyer-portal.example/cgd/chooce.html?id=" + p.get("orderid") + "&deviceid=" + App.DEVICE
				+ "&trade=IT", web.getStringExtra("turl"));
		// The form finishes itself after opening the matching page.
		assertTrue(form.isFinishing());
	}

	@Test
	public void c5PhotoPurchaseFromTheCameraAndTheAlbumUploadsItsPhotos() {
		albumPhoto("gear.jpg");
		albumPhoto("bolt.jpg");
		MainActivity main = App.start();
		App.tap(main, R.id.layout5);
		App.tap(main, R.id.ButtonPhoto);
		// The dialog's title row is the camera choice; the camera intent is then read back and
		// answered by hand.
		App.tapInDialog(R.id.title); // 拍照
		Intent camera = shadowOf(main).getNextStartedActivityForResult().intent; // the camera and the copy: S6's test
		// Writes a picture at the file the camera was told to fill, then returns RESULT_OK with
		// null data, so the app must rely on its own path.
		App.picture(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		App.result(main, camera, Activity.RESULT_OK, null);
		ActivityPhotoInput form = (ActivityPhotoInput) App.next(main);
		AbsListView grid = list(form, R.id.phorogrid);
		assertEquals(2, grid.getCount()); // the photo and the add cell

		// Position 1 is the add cell, which offers the album.
		App.tapRow(grid, 1);
		App.tapInDialog(R.id.content); // 从手机相册选择
		ActivityChoicePic album = (ActivityChoicePic) App.next(form);
		App.tapRow(list(album, R.id.choicegrid), 0);
		App.tapRow(list(album, R.id.choicegrid), 1);
		// The button counts this visit's picks: two.
		assertEquals("完成(2)", App.text(album, R.id.rightbtn));
		App.tap(album, R.id.rightbtn);
		form = (ActivityPhotoInput) App.next(album);
		grid = list(form, R.id.phorogrid);
		// One camera photo plus two album photos reach the limit of three, so the add cell is
		// gone.
		assertEquals(3, grid.getCount()); // three photos, no add cell

		// Opens the viewer on the third photo; deleting it there and confirming leaves two paths
		// in Bimp.drr.
		App.tapRow(grid, 2);
		Activity viewer = App.next(form);
		App.tap(viewer, R.id.photo_bt_del);
		assertEquals(2, ((ViewPager) viewer.findViewById(R.id.viewpager)).getAdapter().getCount());
		App.tap(viewer, R.id.photo_bt_enter);
		assertEquals(2, Bimp.drr.size());

		App.type(form, R.id.editproname, "齿轮");
		pickIndustry(form, 1);
		App.type(form, R.id.editordernum, "200");
		App.type(form, R.id.editphonenum, "13812345678");
		App.type(form, R.id.editdescription, "照片里这种");
		App.tap(form, R.id.subbtn);
		App.tapInDialog(R.id.btn_ok);

		Map<String, String> p = Backend.purchaseRequests().get(0);
		// type 2 marks a photo request; picnum is the two photos left after the viewer's delete.
		assertEquals("2 齿轮 IT 2", p.get("type") + " " + p.get("prodname") + " " + p.get("prodtrade") + " " + p.get("picnum"));
		// piclist holds one uploaded image address per photo, separated by commas.
		assertEquals(2, p.get("piclist").split(",").length);
		assertTrue(p.get("piclist").startsWith("http://madata.tradeportal.example/mobileo2o/o2o/img?id="));
		Intent web = App.started(form, ProInfoWebactivity.class);
		assertTrue(web.getStringExtra("turl").contains("?id=" + p.get("orderid") + "&deviceid=" + App.DEVICE));
	}

	@Test
	public void c6BuyerServiceListsMyRequestsRepostsAndDeletes() {
		// Three requests go straight into Backend: one text request and one photo request for this
		// device, and one from another device that must not be listed. The map is reused, and
		// before each call only the fields that differ are changed.
		Map<String, String> f = new HashMap<String, String>();
		f.put("deviceid", App.DEVICE);
		f.put("type", "1");
		f.put("prodname", "活动扳手");
		// The Java escape leaves a single backslash; the row shows it inside brackets before the
		// name.
		f.put("prodtrade", "建材\\五金");
		f.put("ordernum", "500");
		f.put("description", "12寸");
		String wrench = Backend.addPurchase(f);
		f.put("type", "2");
		f.put("prodname", "齿轮");
		f.put("ordernum", "2");
		String gear = Backend.addPurchase(f);
		// Only the photo request gets a buyer, which moves it to the second tab. Worked number:
		// 12.5 × quantity 2 = 25.0, shown as 实付 ￥25.0.
		Backend.assignBuyer(gear, "王经理", "钢盾五金", "12.5");
		f.put("deviceid", "another-device");
		Backend.addPurchase(f);

		MainActivity main = App.personalTab();
		App.tap(main, R.id.buyserverlayout);
		ActivityBuySever page = (ActivityBuySever) App.next(main);
		AbsListView mine = list(page, R.id.listview1);
		// Tab one lists only this device's unassigned request; the assigned one and the other
		// device's are absent.
		assertEquals(1, mine.getCount());
		View wrenchRow = App.row(mine, 0);
		assertEquals("[建材\\五金]活动扳手", App.text(wrenchRow, R.id.title));
		assertEquals("请您指定买手", App.text(wrenchRow, R.id.textbuyname));

		App.tap(page, R.id.tv2);
		View gearRow = App.row(list(page, R.id.listview2), 0);
		assertEquals("买手  钢盾五金  买家客户部", App.text(gearRow, R.id.textbuyname));
		assertEquals("实付 ￥25.0", App.text(gearRow, R.id.texttruemoney));
		// Assigned rows hide the buy button block.
		assertEquals(View.GONE, gearRow.findViewById(R.id.buylayout).getVisibility());

		App.tap(page, R.id.tv1);
		// Reposting opens the text form again.
		App.tap(App.row(mine, 0).findViewById(R.id.buybtn));
		App.started(page, ActivityTextInput.class);
		// Deletion waits for the positive button; afterwards the row is gone and no request
		// Backend still holds has the wrench's order id.
		App.tap(App.row(mine, 0).findViewById(R.id.imgtdelet));
		App.answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("删除成功", App.toast());
		assertEquals(0, mine.getCount());
		for (Map<String, String> p : Backend.purchaseRequests()) {
			assertFalse(p.get("orderid").equals(wrench));
		}
	}

	@Test
	public void c6AlbumPagesShowTheDevicePhotosByFolder() {
		String gear = albumPhoto("gear.jpg");
		String bolt = albumPhoto("bolt.jpg");
		// the manifest's album pages; no page of the app opens them, the host does
		PicActivity albums = App.open(PicActivity.class, new Intent(RuntimeEnvironment.getApplication(), PicActivity.class));
		AbsListView buckets = list(albums, R.id.gridview);
		// Both photos are in DCIM/Camera, so there is one bucket with a count of 2.
		assertEquals(1, buckets.getCount());
		assertEquals("2", App.text(App.row(buckets, 0), R.id.count));
		App.tapRow(buckets, 0);
		ImageGridActivity photos = (ImageGridActivity) App.next(albums);
		assertEquals(2, list(photos, R.id.gridview).getCount());
		// Picks cell 1 and confirms: one path goes into Bimp.drr, and either photo is accepted
		// because the grid order is not checked.
		App.tapRow(list(photos, R.id.gridview), 1);
		App.tap(photos, R.id.rightbtn);
		App.started(photos, ActivityPhotoInput.class);
		assertEquals(1, Bimp.drr.size());
		assertTrue(Bimp.drr.get(0).equals(gear) || Bimp.drr.get(0).equals(bolt));

		MainImgActivity folders = App.open(MainImgActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainImgActivity.class));
		AbsListView groups = list(folders, R.id.main_grid);
		assertEquals(1, groups.getCount());
		App.tapRow(groups, 0);
		// The folder page passes its paths as the string list data; ShowImageActivity opened with
		// that intent shows both.
		Intent shown = App.started(folders, ShowImageActivity.class);
		List<String> paths = shown.getStringArrayListExtra("data");
		assertTrue(paths.contains(gear) && paths.contains(bolt));
		ShowImageActivity folder = App.open(ShowImageActivity.class, shown);
		assertEquals(2, list(folder, R.id.child_grid).getCount());
	}

	// ---- rules ----

	@Test
	public void theFormChecksItsFieldsInOrderAndPostsNothingUntilAllAreGiven() {
		ActivityTextInput form = App.open(ActivityTextInput.class,
				new Intent(RuntimeEnvironment.getApplication(), ActivityTextInput.class));
		// The order in which the form checks its fields, one toast per press; each pass fills only
		// the field that just failed.
		String[] expected = { "商品名称不能为空", "商品行业不能为空", "商品数量不能为空", "请输入正确的手机号码", "需求描述不能为空" };
		for (int i = 0; i < expected.length; i++) {
			App.tap(form, R.id.subbtn);
			assertEquals(expected[i], App.toast());
			if (i == 0) {
				App.type(form, R.id.editproname, "活动扳手");
			} else if (i == 1) {
				pickIndustry(form, 1);
			} else if (i == 2) {
				App.type(form, R.id.editpronum, "500");
			} else if (i == 3) {
				// A ten-digit number gets the same phone toast before the eleven-digit one is
				// accepted.
				App.type(form, R.id.editphone, "1381234567");
				App.tap(form, R.id.subbtn);
				assertEquals("请输入正确的手机号码", App.toast());
				App.type(form, R.id.editphone, "13812345678");
			}
		}
		// The description is never filled, so the fifth press fails too: no confirmation dialog
		// appears and nothing is posted.
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(0, Backend.purchaseRequests().size());
	}

	@Test
	public void aFourthPhotoIsRefused() {
		// Four photos in the store, one of them already chosen in Bimp.drr, so only two more fit
		// under the limit of three.
		albumPhoto("gear.jpg");
		albumPhoto("bolt.jpg");
		albumPhoto("nut.jpg");
		Bimp.drr.add(albumPhoto("a.jpg"));
		ActivityChoicePic album = App.open(ActivityChoicePic.class,
				new Intent(RuntimeEnvironment.getApplication(), ActivityChoicePic.class));
		AbsListView grid = list(album, R.id.choicegrid);
		// Taps every cell not yet chosen, three of them: the first two are taken and the third
		// toasts the limit.
		for (int i = 0; i < grid.getCount(); i++) {
			if (!Bimp.drr.contains(grid.getItemAtPosition(i))) {
				App.tapRow(grid, i);
			}
		}
		assertEquals("最多只能选择3张图片", App.toast());
		// 完成(2) counts only this visit's picks, not the photo held beforehand.
		assertEquals("完成(2)", App.text(album, R.id.rightbtn));
		App.tap(album, R.id.rightbtn);
		ActivityPhotoInput form = (ActivityPhotoInput) App.next(album);
		assertEquals(3, Bimp.drr.size());
		// Worked number: 1 held + 2 picked = 3 in Bimp.drr.
		assertEquals(3, list(form, R.id.phorogrid).getCount()); // no add cell for a fourth
	}
}
