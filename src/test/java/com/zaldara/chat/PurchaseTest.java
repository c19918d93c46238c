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
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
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

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** C4 text and C5 photo purchase requests, C6 buyer-service orders and the album pages, and their rules. */
@RunWith(AppTestRunner.class)
public class PurchaseTest {

	private static final String DEVICE = "a1b2c3d4e5f60718";

	@Before
	public void setUp() {
		Backend.reset();
		Bimp.drr.clear();
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a device's card, as a phone has one
	}

	private static View row(AbsListView list, int position) {
		App.settle();
		View v = list.getChildAt(position - list.getFirstVisiblePosition());
		if (v == null) {
			throw new AssertionError("row " + position + " is not on screen");
		}
		return v;
	}

	private static void tapRow(AbsListView list, int position) {
		list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
		App.settle();
	}

	private static AbsListView list(Activity page, int id) {
		return (AbsListView) page.findViewById(id);
	}

	private static void type(Activity page, int id, String text) {
		((EditText) page.findViewById(id)).setText(text);
	}

	/** taps a view of the dialog on screen (the action sheet, the confirm dialog) */
	private static void tapInDialog(int id) {
		App.tap(ShadowDialog.getLatestDialog().findViewById(id));
	}

	/** 商品行业 → ActivityProClass → the row at this position, its result back to the form */
	private static void pickIndustry(Activity form, int position) {
		App.tap(form, R.id.layoutproclass);
		Activity classes = App.next(form);
		tapRow(list(classes, R.id.listproclass), position);
		shadowOf(form).receiveResult(classes.getIntent(), shadowOf(classes).getResultCode(),
				shadowOf(classes).getResultIntent());
		App.settle();
	}

	private static void picture(String path) throws Exception {
		File f = new File(path);
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
	}

	/** a photo in the device's media store (DCIM/Camera), its file written; its path */
	private static String albumPhoto(String name) throws Exception {
		ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
		ContentValues v = new ContentValues();
		v.put(MediaStore.Images.Media.DISPLAY_NAME, name);
		v.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		v.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera/");
		Uri uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
		Cursor c = cr.query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		c.moveToFirst();
		String path = c.getString(0);
		c.close();
		picture(path);
		return path;
	}

	private static Intent started(Activity page, Class<?> cls) {
		Intent intent = shadowOf(page).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return intent;
	}

	// ---- jobs ----

	@Test
	public void c4TextPurchaseIsPostedAndOpensTheMatchingPage() {
		MainActivity main = App.start();
		App.tap(main, R.id.layout5);
		App.tap(main, R.id.BtnText);
		ActivityTextInput form = (ActivityTextInput) App.next(main);
		type(form, R.id.editproname, "活动扳手");
		pickIndustry(form, 1);
		type(form, R.id.editpronum, "500");
		type(form, R.id.editphone, "13812345678");
		type(form, R.id.editdes, "12寸，要发票");
		App.tap(form, R.id.subbtn);
		assertEquals("我想采购 活动扳手 数量为500 详细需求为12寸，要发票",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.context)).getText().toString());
		tapInDialog(R.id.btn_ok);

		Map<String, String> p = Backend.purchaseRequests().get(0);
		assertEquals("1 活动扳手 IT 500 13812345678 12寸，要发票 " + DEVICE, p.get("type") + " " + p.get("prodname") + " "
				+ p.get("prodtrade") + " " + p.get("ordernum") + " " + p.get("phonenum") + " " + p.get("description")
				+ " " + p.get("deviceid"));
		Intent web = started(form, ProInfoWebactivity.class);
		assertEquals("匹配买手", web.getStringExtra("titlename"));
		assertEquals("http://app.buyer-portal.example/cgd/chooce.html?id=" + p.get("orderid") + "&deviceid=" + DEVICE
				+ "&trade=IT", web.getStringExtra("turl"));
		assertTrue(form.isFinishing());
	}

	@Test
	public void c5PhotoPurchaseFromTheCameraAndTheAlbumUploadsItsPhotos() throws Exception {
		albumPhoto("gear.jpg");
		albumPhoto("bolt.jpg");
		MainActivity main = App.start();
		App.tap(main, R.id.layout5);
		App.tap(main, R.id.ButtonPhoto);
		tapInDialog(R.id.title); // 拍照
		Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		picture(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
		App.settle();
		ActivityPhotoInput form = (ActivityPhotoInput) App.next(main);
		assertTrue(Bimp.drr.get(0).endsWith("_comp.JPEG"));
		assertTrue(new File(Bimp.drr.get(0)).length() > 0);
		AbsListView grid = list(form, R.id.phorogrid);
		assertEquals(2, grid.getCount()); // the photo and the add cell

		tapRow(grid, 1);
		tapInDialog(R.id.content); // 从手机相册选择
		ActivityChoicePic album = (ActivityChoicePic) App.next(form);
		tapRow(list(album, R.id.choicegrid), 0);
		tapRow(list(album, R.id.choicegrid), 1);
		assertEquals("完成(2)", ((TextView) album.findViewById(R.id.rightbtn)).getText().toString());
		App.tap(album, R.id.rightbtn);
		form = (ActivityPhotoInput) App.next(album);
		grid = list(form, R.id.phorogrid);
		assertEquals(3, grid.getCount()); // three photos, no add cell

		tapRow(grid, 0);
		Activity viewer = App.next(form);
		App.tap(viewer, R.id.photo_bt_del);
		App.tap(viewer, R.id.photo_bt_enter);
		assertEquals(2, Bimp.drr.size());

		type(form, R.id.editproname, "齿轮");
		pickIndustry(form, 1);
		type(form, R.id.editordernum, "200");
		type(form, R.id.editphonenum, "13812345678");
		type(form, R.id.editdescription, "照片里这种");
		App.tap(form, R.id.subbtn);
		tapInDialog(R.id.btn_ok);

		Map<String, String> p = Backend.purchaseRequests().get(0);
		assertEquals("2 齿轮 IT 2", p.get("type") + " " + p.get("prodname") + " " + p.get("prodtrade") + " " + p.get("picnum"));
		assertEquals(2, p.get("piclist").split(",").length);
		assertTrue(p.get("piclist").startsWith("http://madata.tradeportal.example/mobileo2o/o2o/img?id="));
		Intent web = started(form, ProInfoWebactivity.class);
		assertTrue(web.getStringExtra("turl").contains("?id=" + p.get("orderid") + "&deviceid=" + DEVICE));
	}

	@Test
	public void c6BuyerServiceListsMyRequestsRepostsAndDeletes() {
		Map<String, String> f = new HashMap<String, String>();
		f.put("deviceid", DEVICE);
		f.put("type", "1");
		f.put("prodname", "活动扳手");
		f.put("prodtrade", "建材\\五金");
		f.put("ordernum", "500");
		f.put("description", "12寸");
		String wrench = Backend.addPurchase(f);
		f.put("type", "2");
		f.put("prodname", "齿轮");
		f.put("ordernum", "2");
		String gear = Backend.addPurchase(f);
		Backend.assignBuyer(gear, "王经理", "钢盾五金", "12.5");
		f.put("deviceid", "another-device");
		Backend.addPurchase(f);

		MainActivity main = App.start();
		App.tap(main, R.id.img_settings);
		App.tap(main, R.id.buyserverlayout);
		ActivityBuySever page = (ActivityBuySever) App.next(main);
		AbsListView mine = list(page, R.id.listview1);
		assertEquals(1, mine.getCount());
		View wrenchRow = row(mine, 0);
		assertEquals("[建材\\五金]活动扳手", ((TextView) wrenchRow.findViewById(R.id.title)).getText().toString());
		assertEquals("请您指定买手", ((TextView) wrenchRow.findViewById(R.id.textbuyname)).getText().toString());

		App.tap(page, R.id.tv2);
		View gearRow = row(list(page, R.id.listview2), 0);
		assertEquals("买手  钢盾五金  买家客户部", ((TextView) gearRow.findViewById(R.id.textbuyname)).getText().toString());
		assertEquals("实付 ￥25.0", ((TextView) gearRow.findViewById(R.id.texttruemoney)).getText().toString());
		assertEquals(View.GONE, gearRow.findViewById(R.id.buylayout).getVisibility());

		App.tap(page, R.id.tv1);
		App.tap(row(mine, 0).findViewById(R.id.buybtn));
		started(page, ActivityTextInput.class);
		App.tap(row(mine, 0).findViewById(R.id.imgtdelet));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.settle();
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(0, mine.getCount());
		for (Map<String, String> p : Backend.purchaseRequests()) {
			assertFalse(p.get("orderid").equals(wrench));
		}
	}

	@Test
	public void c6AlbumPagesShowTheDevicePhotosByFolder() throws Exception {
		String gear = albumPhoto("gear.jpg");
		String bolt = albumPhoto("bolt.jpg");
		// the manifest's album pages; no page of the app opens them, the host does
		PicActivity albums = App.open(PicActivity.class, new Intent(RuntimeEnvironment.getApplication(), PicActivity.class));
		AbsListView buckets = list(albums, R.id.gridview);
		assertEquals(1, buckets.getCount());
		assertEquals("2", ((TextView) row(buckets, 0).findViewById(R.id.count)).getText().toString());
		tapRow(buckets, 0);
		ImageGridActivity photos = (ImageGridActivity) App.next(albums);
		assertEquals(2, list(photos, R.id.gridview).getCount());
		tapRow(list(photos, R.id.gridview), 1);
		App.tap(photos, R.id.rightbtn);
		started(photos, ActivityPhotoInput.class);
		assertEquals(1, Bimp.drr.size());
		assertTrue(Bimp.drr.get(0).equals(gear) || Bimp.drr.get(0).equals(bolt));

		MainImgActivity folders = App.open(MainImgActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainImgActivity.class));
		AbsListView groups = list(folders, R.id.main_grid);
		assertEquals(1, groups.getCount());
		tapRow(groups, 0);
		Intent shown = started(folders, ShowImageActivity.class);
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
		String[] expected = { "商品名称不能为空", "商品行业不能为空", "商品数量不能为空", "请输入正确的手机号码", "需求描述不能为空" };
		for (int i = 0; i < expected.length; i++) {
			App.tap(form, R.id.subbtn);
			assertEquals(expected[i], ShadowToast.getTextOfLatestToast());
			if (i == 0) {
				type(form, R.id.editproname, "活动扳手");
			} else if (i == 1) {
				pickIndustry(form, 1);
			} else if (i == 2) {
				type(form, R.id.editpronum, "500");
			} else if (i == 3) {
				type(form, R.id.editphone, "1381234567");
				App.tap(form, R.id.subbtn);
				assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
				type(form, R.id.editphone, "13812345678");
			}
		}
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(0, Backend.purchaseRequests().size());
	}

	@Test
	public void aFourthPhotoIsRefused() throws Exception {
		albumPhoto("gear.jpg");
		albumPhoto("bolt.jpg");
		albumPhoto("nut.jpg");
		Bimp.drr.add(albumPhoto("a.jpg"));
		ActivityChoicePic album = App.open(ActivityChoicePic.class,
				new Intent(RuntimeEnvironment.getApplication(), ActivityChoicePic.class));
		AbsListView grid = list(album, R.id.choicegrid);
		for (int i = 0; i < grid.getCount(); i++) {
			if (!Bimp.drr.contains(grid.getItemAtPosition(i))) {
				tapRow(grid, i);
			}
		}
		assertEquals("最多只能选择3张图片", ShadowToast.getTextOfLatestToast());
		assertEquals("完成(2)", ((TextView) album.findViewById(R.id.rightbtn)).getText().toString());
		App.tap(album, R.id.rightbtn);
		ActivityPhotoInput form = (ActivityPhotoInput) App.next(album);
		assertEquals(3, Bimp.drr.size());
		assertEquals(3, list(form, R.id.phorogrid).getCount()); // no add cell for a fourth
	}
}
