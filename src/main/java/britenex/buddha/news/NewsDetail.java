/*
 * Shows one news article, or a home banner page, in a WebView and offers collect and share actions
 * from a title-bar menu. onCreate binds views, sets up the title bar and network-error image, then
 * setupWebView reads the intent, creates the dialogs, loads the page and installs the page
 * callbacks, and only then attaches the collect dialog listener. Page JavaScript calls back into
 * the JSObject bridge to open images or hand over article text for sharing. Background tasks
 * collect the article on the server or refresh the title, id and type fields from a fetched
 * article, and onDestroy cancels them and tears down the WebView.
 */
package britenex.buddha.news;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.abstr.ShareManageAbstr;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.MyCollection;
import britenex.buddha.appCenter.News;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.constants.DynamicsConstant;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.LogUtil;
import britenex.buddha.utils.PopUpManger;
import britenex.buddha.view.CollectionBgDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint warning is suppressed because setupWebView turns JavaScript on, which the JSObject
 * bridge and the share script both depend on.
 */
@SuppressLint("SetJavaScriptEnabled")
public class NewsDetail extends BaseActivity
{
	@Bind(R.id.web_view) WebView webView;
	@Bind(R.id.title_back) ImageView mTitleBack;
	@Bind(R.id.title_name) TextView mTitleName;
	@Bind(R.id.title_img1) ImageView mTitleImg1;
	@Bind(R.id.title_img2) ImageView mTitleImg2;
	@Bind(R.id.title_text1) TextView mTitleText1;
	@Bind(R.id.title_view) View mTitleView;
	@Bind(R.id.web_error) ImageView mWebError;

	/**
	 * Held so onDestroy can cancel whichever task is still running.
	 */
	AsyncTask<String, String, String> collectTask;
	AsyncTask<Integer, Void, Void> newsTask;

	private String[] moreMenuItems;
	public String newsTitle;//新闻标题
	public int newsId;//新闻id
	public int newsTypeId;//新闻类型id
	/**
	 * Set by share once the dialog has been shown from page text, so the two-second fallback in
	 * onClick does not open a second dialog.
	 */
	boolean shared = false;//判断是否点击过分享
	/**
	 * Filled by the getSource bridge call with the article's text, stripped of markup.
	 */
	String newsContent;//新闻内容
	CollectionBgDialog collectionDialog; // 收藏弹框
	GCDialog loadingDialog;//加载新闻的弹框


	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_detail);
		ButterKnife.bind(this);

		// setDialogListener must come after setupWebView, because collectionDialog is only created
		// there.
		updateNetworkViews();//更新控件显示效果
		setupWebView();//设置WebView
		setDialogListener(); //监听收藏新闻图片弹框
	}

	/**
	 * 更新控件显示效果
	 */
	private void updateNetworkViews()
	{
		mTitleImg1.setVisibility(View.GONE);
		mTitleText1.setVisibility(View.GONE);
		mTitleImg2.setImageResource(R.drawable.menu_more_white_big);

		// 如果网络零时无法连接, 显示网络故障绮图
		if (Common.isNetworkAvailable(NewsDetail.this))
		{
			mWebError.setVisibility(View.GONE);
			webView.setVisibility(View.VISIBLE);
		} else
		{
			mWebError.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
		}
	}

	/**
	 * 监听收藏弹框
	 */
	private void setDialogListener()
	{
		collectionDialog.setOnListener(new CollectionBgDialog.onListener()
		{
			@Override
			public void onYesClick()
			{
				collectionDialog.dismiss();
			}
		});
	}

	/**
	 * 设置webView
	 */
	private void setupWebView()
	{
		try
		{
			collectionDialog = new CollectionBgDialog(this);
			loadingDialog = new DialogManage().showLoadingDialog(this);//实例化加载新闻的弹框
			Intent intent = getIntent();
			moreMenuItems = getResources().getStringArray(R.array.news_detail_more);
			// Missing extras leave newsId and newsTypeId at 0.
			if(intent !=null)
			{//读取跳转传入的新闻信息
				newsTitle = intent.getStringExtra("name");
				newsId = intent.getIntExtra("sanskritSoundTypeId1", 0);
				newsTypeId = intent.getIntExtra("sanskritSoundTypeId2", 0);
			}

			//如果不是首页宣传语就加载新闻详情页面
			if(!getString(R.string.activity).equals(newsTitle) && !getString(R.string.question_normal).equals(newsTitle))
			{
				mTitleName.setText(getString(R.string.detail));
				webView.loadUrl("https://m.news-site.example/h5/news.html?t=2&id="+newsId);

			}else
			{//首页宣传语点击跳转到新闻界面
				String title = intent.getStringExtra("home_banner_title");
				String url = intent.getStringExtra("home_banner_url");
				mTitleName.setText(title);
				webView.loadUrl(url);
			}

			webView.getSettings().setJavaScriptEnabled(true);//支持JavaScript脚本
			webView.getSettings().setDomStorageEnabled(true);//开启DomStorage缓存
			webView.getSettings().setSupportZoom(true);//支持缩放
			webView.getSettings().setLoadWithOverviewMode(true);//将图片调整到适合webView大小
			webView.getSettings().setBlockNetworkImage(false);//设置网页是否阻止图像资源,当为false的时候图像资源将加载
			// The name JSObject is what page scripts call, for example the share script in
			// onClick.
			webView.addJavascriptInterface(new JSObject(NewsDetail.this), "JSObject");

			//混合内容使用兼容模式(不加载不安全的脚本)
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			}

			//如果不设置WebViewClient,请求会跳转系统浏览器
			webView.setWebViewClient(new WebViewClient()
			{
				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon)
				{
					super.onPageStarted(view, url, favicon);
				}

				@Override
				public void onPageFinished(WebView view, String url)
				{
					super.onPageFinished(view, url);
					// Closes the loading dialog created in setupWebView once any page finishes.
					if(loadingDialog!=null){
						loadingDialog.dismissCancel();//结束加载新闻的弹框
					}
					view.getSettings().setBlockNetworkImage(false);//设置网页界面是否加载图像资源
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url)
				{
					// Treats the last "="-separated segment of the URL as a news id, so
					// ".../news.html?t=2&id=57" starts getNews with 57; a URL whose last segment
					// is not a number throws inside the try and only the page load below happens.
					try
					{
						if(!TextUtils.isEmpty(url))
						{
							String arr[] = url.split("=");
							if(arr.length > 0)
							{
								int id = Integer.parseInt(arr[arr.length-1]);
								newsTask = new getNews().executeOnExecutor(Executors.newCachedThreadPool(), id);
							}
						}
					}catch (Exception ex){}

					view.loadUrl(url);
					return true;
				}

				// Any certificate error cancels the load instead of proceeding.
				@Override
				public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
					handler.cancel();
				}
			});
		} catch (Exception ex){
			ExCatch.reportException(ex);
		}
	}

	/**
	 * 标题左右侧按钮响应事件
	 */
	@OnClick({R.id.title_back, R.id.title_img2})
	public void onClick(final View view)
	{
		switch (view.getId())
		{
			case R.id.title_back:// 返回导航栏
				finish();
				break;
			case R.id.title_img2:// 右侧更多按钮
				// Menu positions follow the order of the news_detail_more string array: 0
				// collects, 1 shares.
				PopUpManger.showMorePopup(NewsDetail.this, mTitleImg2, moreMenuItems, new PopUpManger.OnItemClickListener()
				{
					@Override
					public void onItemClick(final int position)
					{
						switch (position)
						{
							case 0: // 收藏新闻
								if(UserInfo.isLogin())
								{ //判断是否登录
									// Logged-in users collect in the background; others are sent
									// to login with a toast.
									collectTask = new CollectLifeRecord().executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
								} else {
									startActivity(new Intent(NewsDetail.this, LoginActivity.class));
									Toast.makeText(NewsDetail.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
								}
								break;
							case 1: // 分享新闻

								// Asks the page to pass the text of the Article-content element to
								// getSource, which opens the share dialog itself.
								webView.loadUrl("javascript:window.JSObject.getSource(document.getElementById('Article-content').innerText);void(0)");//将新闻正文传递给share方法
								webView.postDelayed(new Runnable() {
									@Override
									public void run() {
										// If getSource has not run within 2000 ms, shares anyway
										// with whatever text is already held, or an empty string.
										if (!shared) {
											new ShareManage().showShareDialogDynamicWithTitle(NewsDetail.this, DynamicsConstant.createShareItem(NewsDetail.this, newsId, newsTitle, 3), newsId, newsTitle, !TextUtils.isEmpty(newsContent) ? newsContent : "", new ShareManageAbstr()
											{
											});
										}
									}
								}, 2000);
								break;
							default:
								break;
						}

					}
				});
				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the result on to the share SDK so it can finish a share that went through another
		// app.
		UMShareAPI.get(NewsDetail.this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(final Intent intent)
	{
		super.onNewIntent(intent);

		// Replaces the stored intent so setupWebView reads the new extras; it also creates new
		// dialogs and replaces the WebView client.
		setIntent(intent);
		setupWebView();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		try
		{
			// Cancels both tasks with interruption and drops the references before the WebView is
			// destroyed.
			if(collectTask != null)
			{
				collectTask.cancel(true);
				collectTask = null;
			}

			if(newsTask != null)
			{
				newsTask.cancel(true);
				newsTask = null;
			}

			if (webView != null)
			{
				webView.reload();
				webView.removeAllViews();
				webView.destroy();
			}

			ButterKnife.unbind(this);
		} catch (Exception ex){
			ExCatch.reportException(ex);
		}

	}
	
	public class JSObject {
		private Context context;
		public JSObject(Context context) {
			this.context = context;
		}
		@JavascriptInterface
		public void ShowPic(String src, String sources) {
			try
			{
				if(!TextUtils.isEmpty(sources))
				{
					String[] srcs = sources.split(",");
					ArrayList<String> urls = new ArrayList<String>();
					for (String url : srcs)
					{
						urls.add(url);
					}
					int index = indexOf(src, urls);
					Common.openImagePager(NewsDetail.this, index, urls, true);
				}
			}catch (Exception ex) {
			ExCatch.reportException(ex);
		}
		}

		@JavascriptInterface
		public void getSource(String src) {
			newsContent = stripHtml(src);
			share(newsContent);
			LogUtil.getInstance().error(TAG, newsContent.toString());
		}
	}


	/**
	 * Returns the position of the first entry equal to value, or 0 when there is no match, the
	 * list is null or empty, or an exception occurs.
	 */
	public int indexOf(String value, List<String> list)
	{
		int index = 0;

		try
		{
			if(list != null && list.size() != 0)
			{
				for (int i = 0; i < list.size(); i++)
				{
					String temp = list.get(i);
					if(temp.equals(value))
					{
						index = i;
						break;
					}
				}
			}
		} catch (Exception ex){
			ExCatch.reportException(ex);
		}

		return index;
	}

	/**
	 * 去除HTML标签
	 */
	public static String stripHtml(String htmlStr) {
		try
		{
			// Removes script blocks, then style blocks, then any remaining tags, then newlines,
			// and trims; "<p>Hi<script>x</script></p>\n" becomes "Hi". On an exception, whatever
			// was done so far is returned.
			Pattern p_script = Pattern.compile("<script[^>]*?>[\\s\\S]*?<\\/script>",
					Pattern.CASE_INSENSITIVE);
			 //定义script的正则表达式
			Matcher m_script = p_script.matcher(htmlStr);
			htmlStr = m_script.replaceAll("");

			//定义style的正则表达式
			Pattern p_style = Pattern.compile("<style[^>]*?>[\\s\\S]*?<\\/style>",
					Pattern.CASE_INSENSITIVE);
			Matcher m_style = p_style.matcher(htmlStr);
			htmlStr = m_style.replaceAll("");

			//定义HTML标签的正则表达式
			Pattern p_html = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
			Matcher m_html = p_html.matcher(htmlStr);
			htmlStr = m_html.replaceAll("");

			// 去掉换行和首尾空白
			htmlStr =  htmlStr.replaceAll("\\n", "");
			htmlStr = htmlStr.trim();
		} catch (Exception ex){
			ExCatch.reportException(ex);
		}
		return htmlStr;
	}

	/**
	 * 分享新闻
	 */
	private void share(String content)
	{
		try
		{
			// A null or empty text is shared as "".
			String shareContent =  !TextUtils.isEmpty(content)?content:"";
			new ShareManage().showShareDialogDynamicWithTitle(this, DynamicsConstant.createShareItem(this, newsId, newsTitle, 3), newsId, newsTitle, shareContent, new ShareManageAbstr()
			{
			});
			// Set only after the dialog call returns without an exception.
			shared = true;
		} catch (Exception ex){
			ExCatch.reportException(ex);
		}
	}

	/**
	 * 收藏新闻
	 */
	class CollectLifeRecord extends AsyncTask
	{
		/**
		 * Server error text kept from collectNews for showResult to match against known messages.
		 */
		String errorMessage = "";
		@Override
		protected Object doInBackground(final Object[] params)
		{
			return collectNews((String[]) params);
		}

		@Override
		protected void onPostExecute(final Object result)
		{
			showResult((String) result);
		}

		/**
		 * Returns "10001" when the server reports no error, "10002" with errorMessage set when it
		 * reports one, "10003" when no reply object comes back, and "" if the call throws.
		 */
		protected String collectNews(final String... params) {
			String result = "";
			try
			{
				AppCall retobj;
				retobj = MyCollection.CollectNews(newsId, "");
				if (retobj != null)
				{
					if ("".equals(retobj.Error))
					{
						result = "10001"; // 成功
					} else
					{
						errorMessage = retobj.Error;
						result = "10002"; // 失败
					}
				} else result = "10003"; // 没结果
			} catch (Exception ex){
				ExCatch.reportException(ex);
			}

			return result;
		}

		protected void showResult(final String result)
		{
			super.onPostExecute(result);

			try
			{
				// An "already collected" error also shows the success toast, a "not logged in"
				// error shows that message, and any other result shows nothing.
				if ("10001".equals(result)) // 收藏成功
				{
					Toast.makeText(NewsDetail.this, getString(R.string.collection_success), Toast.LENGTH_SHORT).show();
				} else
				{
					if (getString(R.string.net_collection_already_this).equals(errorMessage)) //您已经收藏过了
					{
						Toast.makeText(NewsDetail.this, getString(R.string.collection_success), Toast.LENGTH_SHORT).show();
					}else if(getString(R.string.net_user_no_login).equals(errorMessage))//您尚未登录
					{
						Toast.makeText(NewsDetail.this, getString(R.string.net_user_no_login), Toast.LENGTH_SHORT).show();
					}
				}
			} catch (Exception ex){
				ExCatch.reportException(ex);
			}
		}
	}

	/**
	 * 异步加载新闻
	 */
	class getNews extends AsyncTask<Integer, Void, Void>
	{
		@Override
		protected Void doInBackground(Integer... params)
		{
			AppCall retobj;
			// Fetches the article whose id was parsed from the clicked URL.
			retobj = News.getNews(params[0]);//传递新闻id获取新闻数据

			if (Common.isValidResult(retobj))
			{
				Gson gson = new Gson();
				// Converts Result back to JSON text with Gson so its fields can be read by name.
				String result = gson.toJson(retobj.Result);
				try
				{
					JSONObject jsonObject = new JSONObject(result);
					// A missing Title or NewsTypeId key throws JSONException, which skips the
					// steps after it; an empty title or a type of 0 leaves the current value in
					// place.
					String title = jsonObject.getString("Title");
					if(!TextUtils.isEmpty(title))
						newsTitle = title;

					int newsType = jsonObject.getInt("NewsTypeId");
					if(newsType != 0)
						newsTypeId = newsType;

					// newsId is taken from the request rather than the reply, and only after both
					// keys were read.
					newsId = params[0];
				} catch (JSONException e)
				{
					ExCatch.reportException(e);
				}
			}

			return null;
		}
	}

}
