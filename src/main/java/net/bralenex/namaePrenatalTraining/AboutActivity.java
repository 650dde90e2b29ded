/*
 * Shows an about screen that loads a bundled HTML page into a WebView, gives two buttons that each
 * open a dialog of fixed Japanese text (privacy policy and terms of use), and places a banner ad.
 * onCreate swaps the layout's AdView for one built in code, so that its unit ID and computed size
 * can be set before the ad loads, and keeps that new view in the adView field. The pause, resume
 * and destroy callbacks act on that same instance, so they depend on onCreate having run first.
 * Each dialog's text is rebuilt on every click and shown through an AlertDialog.
 */
package net.bralenex.namaePrenatalTraining;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Extends TemplateActivity, which supplies getAdSize(), the method used to size the banner.
 */
public class AboutActivity extends TemplateActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The superclass must be called first; Android throws at runtime if an activity's onCreate
		// skips it.
		super.onCreate(savedInstanceState);

		// The layout must be set before any findViewById call below, or those lookups return null.
		setContentView(R.layout.about);

        // about メニューを表示
        WebView web = findViewById(R.id.aboutWebView);
        web.loadUrl("file:///android_asset/about.html");

		// プライバシーボタン & 利用規約ボタン
		Button privacy = findViewById(R.id.privacyButton);
		// The listener fields are set by field initializers, which run when the activity is
		// constructed, so they are already non-null when onCreate registers them here.
		privacy.setOnClickListener(privacyListener);

		Button terms = findViewById(R.id.termsButton);
		terms.setOnClickListener(termsListener);

		// This lookup returns the AdView from the XML layout, and it is used only to find the
		// parent container; the field is overwritten a few lines below.
		adView = findViewById(R.id.adView);

		// The request is built before the view swap and used at the end of onCreate; addTestDevice
		// makes the listed devices receive test ads instead of live ones.
		AdRequest req = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice("B51E16706BC2A4CEC17B9566E584EF9A")
				.build();

		// Removing AdView to apply AdSize change.
		ViewGroup layout = (ViewGroup)adView.getParent();
		// If the parent were not captured before removal, the new banner would have no container
		// to join.
		layout.removeView(adView);

		// set an empty AdView
		adView = new AdView(this);
		String strAdUnitId = "ca-app-pub-0000000000000000/0000000000";
		// Unit ID and size must both be set before loadAd, and the ads SDK allows each to be set
		// only once per AdView, which is why a new view is built rather than reusing the XML one.
		adView.setAdUnitId(strAdUnitId);

		// set adview size
		AdSize adSize = this.getAdSize();
		adView.setAdSize(adSize);
		// addView without an index appends the banner as the parent's last child, so it may not
		// sit where the XML view was, and it receives default layout params.
		layout.addView(adView);

		// start loading ads.
		adView.loadAd(req);
	}

	/**
	 * Only forwards to the superclass; the banner's lifecycle is handled in the pause, resume and
	 * destroy callbacks.
	 */
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onPause() {
		// The ad is paused before the superclass call, mirroring onResume, which resumes it after.
		// This relies on onCreate having assigned adView, otherwise this line throws
		// NullPointerException.
		adView.pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resumes the same AdView that was added in onCreate, not the one from the XML layout.
		adView.resume();
	}

	@Override 
	public void onDestroy() {
		// Releases the ad's resources before the activity is torn down; the view must not be used
		// after this.
		adView.destroy();
		super.onDestroy();
	}

	/**
	 * After onCreate this field always holds the AdView created in code.
	 */
	private AdView adView;

	// プライバシー
	View.OnClickListener privacyListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The policy text is assembled line by line on every click; each append ends with a
			// newline, so the dialog shows one heading or paragraph per line, and an empty append
			// produces a blank separator line.
			StringBuilder contents = new StringBuilder();
			contents.append("【基本理念】\n");
			contents.append("株式会社サンプル（以下「当社」といいます）は、システム・アプリ開発や名字、名前、家系図、寺社サービス事業における最先を担う事業活動を推進するにあたり、顧客情報をはじめとする個人情報を適正に管理保護することが、「２５０年企業となり、愛と平和で公明正大に地球上の多くの人間を豊かにする」というビジョン達成や経営理念である「人間を豊かにする」「正義（正法則）を貫く」「三つの喜び（買う喜び・売る喜び・つくる喜び）」の貫徹、業界の発展、また社会的信用の維持向上において極めて重要であると理解しております。\n");
			contents.append("そのため、この理念のもと、個人情報保護の重要性を十分認識し、顧客満足・社内管理システム向上のために、以下に個人情報保護方針を定め、これを実行し、個人情報保護マネジメントシステムを推進して参ります。\n");
			contents.append("\n");
			contents.append("【個人情報の利用目的】\n");
			contents.append("当社は、個人情報を利用目的達成に必要な範囲内に限り利用いたします。利用目的を超えて個人情報を利用する際は、あらかじめご本人の同意を得るなど適切に実施いたします。\n");
			contents.append("\n");
			contents.append("【個人情報の取り扱いに関する法令、指針およびその他の規範の遵守】\n");
			contents.append("当社は、個人情報の取り扱いに関する法令、国が定める指針およびその他の規範を遵守いたします。\n");
			contents.append("\n");
			contents.append("【個人情報保護マネジメントシステムの継続的改善】\n");
			contents.append("当社は､個人情報の漏洩､紛失､毀損および改竄の防止､その他の個人情報の安全管理が計られるよう､適切な情報セキュリティ対策ならびに従業員に対する必要かつ適切な監督を行います。\n");
			contents.append("\n");
			contents.append("【個人情報の苦情および相談対応】\n");
			contents.append("当社は、個人情報の取り扱いに関するご本人または代理人からの苦情、相談を受けつけ、適切かつ迅速に対応いたします。\n");
			contents.append("\n");
			contents.append("【継続的改善】\n");
			contents.append("当社は、個人情報保護体制を適切に維持する為、コンプライアンス・プログラムを定期的に見直し、その改善に努めます。\n");
			contents.append("\n");
			contents.append("【個人情報の取得】\n");
			contents.append("当社は、個人情報の利用目的などを明確にし、通知または公表いたします。また書面により、ご本人から直接個人情報を取得する場合は、ご本人の同意を得た上で取得いたします。不正の手段により取得することはございません。\n");
			contents.append("\n");
			contents.append("【個人情報の第三者への提供】\n");
			contents.append("当社が保有するお客様の個人情報の全部または一部を､利用目的遂行のために外部に委託する場合は､委託先の選定に配慮するとともに､個人情報保護に関する契約を締結した上行います｡当社は､予めお客様の同意を得ずに､個人情報を第三者に提供いたしません｡ただし､法令に定める場合､国の機関もしくは公共団体またはその委託を受けた者からの協力の要請があった場合はその限りではございません。\n");
			contents.append("\n");
			contents.append("【個人情報保護に関する社内教育の徹底】\n");
			contents.append("当社は、全ての従業者に対する教育と率先垂範を行い、本方針の周知徹底ならびに個人情報保護意識の向上を図ります。\n");
			contents.append("\n");
			contents.append("【お問い合わせ窓口】\n");
			contents.append("個人情報保護管理者\n");
			contents.append("事業開発グループ　グループマネージャー\n");
			contents.append("電話番号 000-000-0000\n");
			contents.append("\n");
			contents.append("2007年1月4日制定・施行\n");
			contents.append("2017年8月9日最終改訂\n");
			contents.append("株式会社サンプル\n");
			contents.append("代表取締役　山田 花子 \n");
			
			// AboutActivity.this is needed as the dialog context because a bare this would refer
			// to the listener. A null listener on the neutral button means tapping OK only
			// dismisses the dialog.
			new AlertDialog.Builder(AboutActivity.this)
			.setTitle("個人情報保護に関する方針")
			.setMessage(contents.toString())
			.setNeutralButton("OK", null)
			.show();
		}
	};

	// 利用規約
	View.OnClickListener termsListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Built the same way as the privacy text and shown in the same kind of dialog, with
			// numbered sections and parenthesised clauses written inline in the strings.
			StringBuilder contents = new StringBuilder();
			contents.append("すくすく胎教オーケストラとは、株式会社サンプル(以下「当社」)が運営するサイト及びアプリです。ユーザー「利用規約（以下「本規約」という）」を以下の通り定めます。\n");
			contents.append("すくすく胎教オーケストラは本規約に基づき運営され、すくすく胎教オーケストラの各サービスの利用を希望し、かつ本規約に同意した方（以下「ユーザー」という）に対して各サービスを提供します。また、ユーザーは各サービスを利用したことにより、本規約の内容を承諾したものとみなします。\n");
			contents.append("1.本則の適用範囲および変更\n");
			contents.append("(1)本則は、全てのすくすく胎教オーケストラの利用に関し適用されるものとします。\n");
			contents.append("(2)当社が必要と判断した場合には、ユーザーに通知することなくいつでも本規約の内容を改定することができるものとします。変更後の本規約の内容は本ページ上にアップロードされた時点より有効となります。ご利用の際には本ページに掲載されております最新の利用規約を参照してください。\n");
			contents.append("2.個人情報の考え方\n");
			contents.append("個人情報保護法に基づき、以下の通り個人情報保護ポリシーを制定いたします。\n");
			contents.append("(1)個人情報に関する法令及びその他の規範を遵守いたします。\n");
			contents.append("(2)収集した個人情報は、本サービス(すくすく胎教オーケストラ)の各アプリ・各サイトで利用いたします。\n");
			contents.append("(3)法令に定める場合を除き、個人情報を、本人の同意を得ることなく、第三者に提供いたしません。\n");
			contents.append("3.IDならびにパスワードの管理\n");
			contents.append("(1)ユーザーは、IDならびにパスワードの管理責任を負うものとします。\n");
			contents.append("(2)ユーザーによるIDならびにパスワードの管理不十分、使用上の過誤、第三者の使用等による損害はユーザーが負担するものとし、当社は一切責任を負わないものとします。\n");
			contents.append("(3)ユーザーは、IDならびにパスワードが第三者に使用されていることが判明した場合、直ちに当社にその旨連絡するとともに、当社からの指示がある場合にはこれに従うものとします。\n");
			contents.append("(4)ユーザーが、IDならびにパスワードを当社に無断で第三者に提供し、これを第三者が利用した場合、ユーザーに通知することなくアカウントを削除し、サービスの利用を禁止します。\n");
			contents.append("4.登録の削除\n");
			contents.append("当社は、ユーザーが以下のいずれかに該当すると判断した場合、ユーザーに通知することなくアカウントを削除し、サービスの利用を禁止することができるものとします。\n");
			contents.append("(1) 過去に本規約違反などによりユーザー登録の抹消処分を受けていることが判明した場合。\n");
			contents.append("(2) ユーザーが本規約に違反したと当社が判断した場合。\n");
			contents.append("5.設備等の準備\n");
			contents.append("(1)ユーザーは、携帯電話、通信機器、その他これらに付随して必要となる全ての機器の準備、設置、接続および設定、回線、利用契約の締結ならびに携帯電話サービス、インターネット接続サービスへの加入、その他ユーザー自身の利用するすくすく胎教オーケストラのサービスを利用するために必要な準備を、ユーザー自身の費用と責任において行うものとします\n");
			contents.append("6.禁止事項\n");
			contents.append("ユーザーはすくすく胎教オーケストラの利用にあたって以下の行為を行ってはならないものとします。\n");
			contents.append("(1)サービスまたはサービスに接続しているサーバーもしくはネットワークを妨害したり、混乱させたりすること、あるいはサービスに接続しているネットワークの使用条件、操作手順、諸規約、規定に従わないこと。\n");
			contents.append("(2)法令、裁判所の判決、決定もしくは命令、または法令上拘束力のある行政措置に違反すること。\n");
			contents.append("(3)公の秩序または善良の風俗を害するおそれのあること(過度に暴力的な表現、露骨な性的表現、その他反社会的な内容を含み他人に不快感を与える表現を投稿、掲載、公開、送信する行為などを含みます。)。\n");
			contents.append("(4)当社または第三者になりすますこと、または意図的に虚偽の情報を流布させること。\n");
			contents.append("(5)当社の事前の同意を得ずに営利を目的として本サービスを利用すること、異性との出会い、交際等を希望することが主な目的と認められること、その他本サービスが予定している利用目的と異なる目的で本サービスを利用すること。\n");
			contents.append("(6)反社会的勢力に対する利益供与その他協力すること。\n");
			contents.append("(7)宗教活動または宗教団体へ勧誘すること。\n");
			contents.append("(8)当社および利用者に無断で、利用者の個人情報、登録情報、利用履歴情報などを収集、開示または提供すること。\n");
			contents.append("(9)当社による本サービスの運営または他の利用者による本サービスの利用を妨害し、これらに支障を与えること。\n");
			contents.append("(10)サイト内に蓄積された情報を不正に書き換え、又は消去すること。\n");
			contents.append("(11)上記(1)から(10)のいずれかに該当する行為を援助または助長すること。\n");
			contents.append("(12)その他、当社が不適当と判断したこと。\n");
			contents.append("7.サービスの利用\n");
			contents.append("(1)ユーザーがすくすく胎教オーケストラを利用する際は、その利用に関する一切の責任とリスク（不利益を被るなど）をユーザー自身が負担することを承知したうえで行うことに同意するものとします。\n");
			contents.append("(2)当社は、必要に応じてユーザーのサービスの利用に関する諸規定を作成し、利用の制約をする権利を保有しています。\n");
			contents.append("(3)当社は、ユーザーの通信内容やサービス上のコンテンツを削除すること、または保存しなかったことについて一切責任を負いません。\n");
			contents.append("8.サービスの変更等\n");
			contents.append("当社は、ユーザーに予告無くサービス内容を変更する場合があります。\n");
			contents.append("変更した場合にも、ユーザーに対しては一切責任を負わないものとします。\n");
			contents.append("9.当社の責任の免除\n");
			contents.append("(1)当社は、本サービスに起因して利用者に生じたあらゆる損害について一切の責任を負いません。ただし、本サービスに関する当社と利用者との間の契約(本規約を含みます。)が消費者契約法に定める消費者契約となる場合、本項の免責規定は適用されません。\n");
			contents.append("(2)前項ただし書に定める場合であっても、当社は、当社の過失(重過失を除きます。以下、本項において同じ。)による債務不履行または不法行為により利用者に生じた損害のうち特別な事情から生じた損害(当社または利用者が損害発生につき予見し、または予見し得た場合を含みます。)について一切の責任を負いません。また、当社の過失による債務不履行または不法行為により利用者に生じた損害の賠償は利用者から当該損害が発生した月に受領した利用料の額を上限とします。\n");
			contents.append("10.補償\n");
			contents.append("(1)以下に起因または関連して生じたすべてのクレームや請求については、ユーザーの費用と責任で解決するものとします。\n");
			contents.append("1)ユーザーの本規約違反\n");
			contents.append("2)ユーザーがサービス中に送信および発信したコンテンツ\n");
			contents.append("3)ユーザーによるサービスの利用、またはこれに関連した一切の行動\n");
			contents.append("4)ユーザーによる第三者の権利侵害\n");
			contents.append("(2)(1)のクレームや請求への対応に関連して当社に費用が発生した場合または賠償金等の支払いを行った場合については、ユーザーは当該費用および賠償金等(当社が支払った弁護士費用を含む)を負担するものとします。\n");
			contents.append("(3)ユーザーが他人の名誉を毀損した場合、プライバシー権を侵害した場合、許諾なく第三者の個人情報を開示した場合、著作権法（昭和45年法律第48号）に違反する行為を行った場合その他他人の権利を侵害した場合には、当該ユーザーは自身の責任と費用において解決しなければならず、当社は一切の責任を負いません。\n");
			contents.append("11.リンクの扱いについて\n");
			contents.append("第三者が、サービス上から他のウェブサイトやリソースへのリンクを提供することがありますが、当社はこれらの外部リソースの有用性に対して一切責任を負いません。\n");
			contents.append("ユーザーは、当該サイトやリソースの利用について、ユーザー自身の責任において行うものとします。\n");
			contents.append("12.財産権\n");
			contents.append("(1)ユーザーが送信および発信したものを含め、サービスのすべてのページに関する財産権は当社が所有しています。\n");
			contents.append("(2)サービスに関連して使用されるすべてのソフトウェアは、知的財産権に関する法令等により保護されている財産権および営業秘密を包含しています。\n");
			contents.append("(3)サービス内のコンテンツは、著作権法、商標法、意匠法等により保護されています。\n");
			contents.append("13.安全\n");
			contents.append("当社は、当ウェブサイトの安全の確保に全力を尽くしますが、それを保証することはできません。当ウェブサイトの安全を保つには、皆様のご協力が不可欠です。\n");
			contents.append("(1)当ウェブサイトで不正な商用メッセージ(迷惑メールなど)を投稿することはできません。\n");
			contents.append("(2)利用者は他の人のコンテンツまたは情報を収集することはできません。また、弊社から事前に許可を得ることなく、自動化された手段(情報収集ボット、ロボット、スパイダー、スクレーパーなど)を使用して、当ウェブサイトにアクセスすることはできません。\n");
			contents.append("(3)当ウェブサイトで、ピラミッド商法など、非合法なマルチ商法を行うことはできません。\n");
			contents.append("(4)ウイルスまたはその他の悪質なコードをアップロードしないものとします。\n");
			contents.append("(5)他の人のログイン情報を求めたり、他の人のアカウントにアクセスすることはできません。\n");
			contents.append("(6)他の利用者に対するいじめ、脅迫、嫌がらせに当たる行為は禁止します。\n");
			contents.append("(7)次のようなコンテンツを投稿することはできません。差別的、脅迫的、またはわいせつなコンテンツや、暴力を誘発するようなコンテンツ、ヌード、露骨な、あるいは根拠のない暴力の描写が含まれるコンテンツ。\n");
			contents.append("(8)適切な年齢制限を設けることなく、アルコール関連、出会い目的、またはその他の成人向けコンテンツ(広告を含む)を含む外部のアプリケーションを開発または運営することはできません。\n");
			contents.append("(9)当ウェブサイトを使用して、非合法な行為、誤解を招く行為、悪質な行為、差別的な行為を行わないものとします。\n");
			contents.append("(10)本規約または当社ポリシーの違反を助長または推奨しないものとします。\n");
			contents.append("14.準拠法、裁判管轄\n");
			contents.append("ウェブサイトの利用ならびに本利用規定の解釈および適用は、他に別段の定めのない限り、日本国法に準拠するものとします。また、このウェブサイトの利用に関わる全ての紛争については、他に別段の定めのない限り、東京地方裁判所を第一審の専属管轄裁判所とします。\n");
			contents.append("15.利用規約違反について\n");
			contents.append("ユーザーが、本利用規約に違反するような行為等を発見された場合には当社までご連絡ください。\n");
			contents.append("2012年12月1日制定\n");
			// This final append also ends with a newline, so the message ends with an empty line.
			contents.append("2017年1月4日改訂\n");

			// ダイアログ表示
			new AlertDialog.Builder(AboutActivity.this)
			.setTitle("利用規約")
			.setMessage(contents.toString())
			.setNeutralButton("OK", null)
			.show();
		}
	};
}
