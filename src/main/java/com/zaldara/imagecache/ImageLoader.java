/*
 * Keeps one bitmap memory cache and one five-thread download pool shared by all instances, while
 * each instance has its own file cache and a map from each view to the url it last asked for.
 * DisplayImage serves memory hits at once, otherwise shows a placeholder and either reads the file
 * cache or queues a PhotosLoader. The loader downloads through a temporary file and hands the
 * bitmap to the main thread.
 */
package com.zaldara.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.zaldara.MyApplication;
import com.zaldara.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络图片加载：先查内存缓存，再查文件缓存，都没有时在后台线程下载，
 * 下载完成后在主线程设置到 ImageView。
 */
public class ImageLoader {
	private static ImageLoader instance;
	/** 内存缓存，所有 ImageLoader 共用，占可用内存的 1/8 */
	private static LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			// The cost is counted in bytes to match the byte limit: a 100 by 100 ARGB_8888 bitmap
			// has 400 row bytes, so it counts as 40000.
			return value.getRowBytes() * value.getHeight();
		}
	};
	private static ExecutorService executorService = Executors.newFixedThreadPool(5);

	private AbstractFileCache fileCache;
	/** 每个 ImageView 最后一次请求的 url，防止复用的 View 显示旧图 */
	private Map<ImageView, String> imageViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	private Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
		fileCache = new FileCache(context);
	}

	public static ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader(MyApplication.globalApplication);
		}
		return instance;
	}

	/**
	 * @param url 图片地址
	 * @param imageView 显示图片的 View
	 * @param isLoadOnlyFromCache 为 true 时只从缓存读取，不下载
	 * @param user 当前登录用户名，显示的是其头像时传入，否则为 null
	 */
	public void DisplayImage(String url, ImageView imageView,
			boolean isLoadOnlyFromCache, String user) {
		// The url is recorded before any early return, so a load still running for an older url
		// sees the mismatch and leaves this view alone.
		imageViews.put(imageView, url);
		Bitmap bitmap = url == null ? null : memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		// 加载期间（或没有地址时）显示默认图：头像用默认头像，其他用默认图片
		imageView.setImageResource(user != null ? R.drawable.headdefult
				: R.drawable.defultico);
		if (url == null) {
			return;
		}
		if (isLoadOnlyFromCache) {
			// This runs on the caller's thread; a file miss keeps the placeholder and starts no
			// download.
			bitmap = decodeFile(fileCache.getFile(url));
			if (bitmap != null) {
				memoryCache.put(url, bitmap);
				imageView.setImageBitmap(bitmap);
			}
			return;
		}
		executorService.submit(new PhotosLoader(url, imageView));
	}

	/**
	 * 删除某个地址的缓存（内存与文件），下次显示时重新下载
	 */
	public void deletimg(String url) {
		memoryCache.remove(url);
		fileCache.getFile(url).delete();
	}

	private Bitmap getBitmap(String url) {
		File f = fileCache.getFile(url);
		// The thread id in the name stops two threads fetching the same url from writing to one
		// temporary file.
		File tmp = new File(f.getPath() + "." + Thread.currentThread().getId() + ".tmp");
		Bitmap b = decodeFile(f);
		if (b != null) {
			return b;
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url)
					.openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setInstanceFollowRedirects(true);
			InputStream is = conn.getInputStream();
			OutputStream os = new FileOutputStream(tmp);
			byte[] buffer = new byte[1024];
			int len;
			while ((len = is.read(buffer)) != -1) {
				os.write(buffer, 0, len);
			}
			os.close();
			is.close();
			conn.disconnect();
			// If the rename fails, the temporary file is dropped and the decode below reads
			// whatever file is already in place, or returns null.
			if (!tmp.renameTo(f)) {
				tmp.delete();
			}
			return decodeFile(f);
		} catch (Exception e) {
			e.printStackTrace();
			// 下载失败时不留下不完整的文件
			tmp.delete();
			return null;
		}
	}

	private Bitmap decodeFile(File f) {
		if (!f.exists()) {
			return null;
		}
		return BitmapFactory.decodeFile(f.getPath());
	}

	/** View 已被复用去显示别的 url 时返回 true */
	private boolean imageViewReused(String url, ImageView imageView) {
		String tag = imageViews.get(imageView);
		// A view that was never registered also counts as reused, so nothing is drawn into it.
		return tag == null || !tag.equals(url);
	}

	private class PhotosLoader implements Runnable {
		private String url;
		private ImageView imageView;

		PhotosLoader(String url, ImageView imageView) {
			this.url = url;
			this.imageView = imageView;
		}

		@Override
		public void run() {
			// Checked before downloading, to skip the work when the view has already moved on to
			// another url.
			if (imageViewReused(url, imageView)) {
				return;
			}
			final Bitmap bitmap = getBitmap(url);
			if (bitmap == null) {
				return;
			}
			// The bitmap is cached even if the view has moved on, so the next request for this url
			// is a memory hit.
			memoryCache.put(url, bitmap);
			handler.post(new Runnable() {
				@Override
				public void run() {
					// Checked again on the main thread, because the view may have been reused
					// while the download ran.
					if (!imageViewReused(url, imageView)) {
						imageView.setImageBitmap(bitmap);
					}
				}
			});
		}
	}
}
