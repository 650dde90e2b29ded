/*
 * A base activity that other screens can extend to share an action bar, an options menu and some
 * helpers. The menu opens the top, how-to-use, about and preference screens. buttonLinkClick
 * records a button press by sending the button's name and the current date to a server on a
 * background thread. If that request does not return success, it stores the press in SqliteData's
 * pending table instead. getAdSize turns the screen width into an anchored adaptive banner size.
 */
package net.bralenex.namaePrenatalTraining;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdSize;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.HttpStatus;
import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.StatusLine;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.client.utils.HttpClientUtils;
import cz.msebera.android.httpclient.client.utils.URLEncodedUtils;
import cz.msebera.android.httpclient.impl.client.CloseableHttpClient;
import cz.msebera.android.httpclient.impl.client.HttpClients;
import cz.msebera.android.httpclient.message.BasicNameValuePair;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TemplateActivity extends AppCompatActivity {

	protected static MDSInterface mpInterface;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// アクションバーのアップボタン有効化
		ActionBar mActionBar = getSupportActionBar();
		// From Lollipop on, the up arrow is replaced by the launcher icon. From Ice Cream Sandwich
		// up to Lollipop only the home button is enabled, and older versions get neither.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			mActionBar.setHomeButtonEnabled(true);
			mActionBar.setHomeAsUpIndicator(R.drawable.ic_launcher);
			mActionBar.setDisplayHomeAsUpEnabled(true); //戻る矢印アイコン表示...
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			mActionBar.setHomeButtonEnabled(true);
		}
	}

	// メニューの生成
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main_menu, menu);
		return true;
	}

	// メニューを選択したときの処理
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		// Home starts TopActivity as a new screen rather than finishing this one. Every item,
		// known or not, returns true, so the event always counts as handled.
		switch (item.getItemId()) {
		case android.R.id.home:
			intent = new Intent(this, TopActivity.class);
			startActivity(intent);
			break;
		case R.id.menu_howtouse:
			intent = new Intent(this, HowToUseActivity.class);
			startActivity(intent);
			break;
		case R.id.menu_info:
			intent = new Intent(this, AboutActivity.class);
			startActivity(intent);
			break;
		case R.id.menu_preferences:
			intent = new Intent(this, PreferenceActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
		return true;
	}

	//アクセス解析されるボタンでクリックされたときに発火
	public boolean buttonLinkClick(final String buttonName) {

		// 非同期処理でアクセス記録を送信（失敗時はテンポラリテーブルに保存）
		AsyncTask<Void,Void,Void> mAccessTask;
		mAccessTask = new AsyncTask<Void,Void,Void>(){

			String result = "";
			// cal is taken once when the task is built, so the date sent to the server and the
			// date stored on failure are the same.
			Calendar cal = Calendar.getInstance();

			@Override
			protected void onPreExecute() {

			}

			@Override
			protected Void doInBackground(Void... voids){

				ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

				// When connected, the date is sent as year-month-day. Calendar.MONTH starts at 0,
				// hence the +1, and no field is zero-padded, so month index 2 and day 5 become
				// -3-5 after the year.
				if(networkInfo != null && networkInfo.isConnected()){
					//ネットワークに接続できる
					result = buttonLinkAccessUpdate(buttonName, cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH));
				}else{
					//ネットワークに接続されていない（resultが""のままなのでonPostExecuteでテンポラリテーブルに保存）
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void aVoid) {
				// Runs on the UI thread after the request. Only a response body exactly equal to
				// success skips the local save; null from an error, or any other text, stores the
				// press.
				if(result == null || !result.equals("success")){
					SqliteData.getInstance(TemplateActivity.this, getResources().getAssets()).insertButtonLinkAccessTemp(buttonName, cal.get(Calendar.YEAR), (cal.get(Calendar.MONTH) + 1), cal.get(Calendar.DAY_OF_MONTH));
				}
			}
		};
		mAccessTask.execute();
		return false;
	}

	//ボタンリンクアクセス更新をおこないます
	public String buttonLinkAccessUpdate(String buttonName, String accessDate) {

		// Does blocking network I/O, so it must run off the main thread, as buttonLinkClick does
		// from doInBackground.
		String restUrl = "http://" + getText(R.string.serverUrl) + "/mapp/buttonLinkAccessUpdate.htm?";
		CloseableHttpClient client = null;
		HttpGet request;
		String response="";
		try{
			//アクセスデータを入力
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			params.add(new BasicNameValuePair( "appName", "namaeLabor"));
			params.add(new BasicNameValuePair( "buttonName", buttonName));
			params.add(new BasicNameValuePair( "accessDate", accessDate));

			//クエリ文字列の生成
			String param = URLEncodedUtils.format(params, "UTF-8");
			// URLEncodedUtils.format percent-encodes each value and joins the pairs with &, and
			// the result follows the ? already at the end of restUrl.
			restUrl = restUrl + param;
			request = new HttpGet(restUrl);
			//httpヘッダーのclientNameに「myojiAndroid」の情報をセットする
			request.setHeader("ClientName", "myojiAndroid");
			// クライアント生成
			client = HttpClients.createDefault();
			HttpResponse httpResponse = null;
			// メッセージ送信
			httpResponse = client.execute(request);

			// ステータスチェック
			StatusLine status = httpResponse.getStatusLine();
			int statusCode = status.getStatusCode();
			// Any status other than 200 is turned into an exception, so it takes the same path as
			// a network error and yields null.
			if ( statusCode != HttpStatus.SC_OK ){
				throw new Exception("");
			}

			HttpEntity entity = httpResponse.getEntity();
			response = EntityUtils.toString(entity, "UTF-8");
		} catch (Exception e) {
			// null marks every failure; the finally block still closes the client before this
			// value reaches the caller.
			return null;
		} finally {
			// クライアントと接続を閉じる
			HttpClientUtils.closeQuietly(client);
		}
		return response;
	}

	//広告サイズの取得設定
	public AdSize getAdSize() {
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		// The width in density-independent pixels: a 1080-pixel-wide screen at density 3.0 gives
		// 360, and the banner size for the current orientation is computed from it.
		int adWidth = (int) (widthPixels/density);
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}

}
