/*
 * Shows a centered prompt made of a label, a text box and two buttons, and show() blocks until one
 * of the buttons ends its loop. show() keeps calling the inherited show() while componentAction,
 * which is called back because the panel registers itself as its own listener, checks the entry
 * and sets end_ and result_. A rejected entry opens a warning dialog and leaves the loop running,
 * so the user can try again. init has to run before show, and only the constructors that take
 * arguments call it.
 */
package panel;

import ralrarex.android.panel.Button;
import ralrarex.android.panel.Component;
import ralrarex.android.panel.FepPanel;
import ralrarex.android.panel.Label;
import ralrarex.android.panel.TextBox;
import ralrarex.android.ui.Dialog;
import ralrarex.android.util.Language;
import ralrarex.android.util.StringUtil;

public class MainPanel extends FepPanel{
	
	/** 文字登録のコンポーネント*/
	private Button btn,btn2;
	public String originalText_;
	public String defaultText_;
	/** タイトル文字 */
	private Label lbl1;
	/** 文字入力 */
	private TextBox txtBox;
	private boolean end_;
	public String result_;
	private int maxLength_;
	private char[] prohibition_ = { '/', '|', '<', '>' };
	private String itemName_ = "名前";
	private boolean endMark_ = true;
	/**
	 *
	 * @param titleText 入力を促す文字列
	 * @param text 初期文字列
	 * @param maxLength 入力文字の限界値
	 */
	public MainPanel(String titleText,String text, int maxLength){
		init(titleText,text,maxLength);
	}

	public MainPanel(String titleText,String text){
		// Defaults the limit to 14, which the length warning reports as 7 when the language is
		// Japanese.
		init(titleText,text,14);
	}

	public MainPanel(){}

	/** 初期化 */
	private void init(String title,String text, int maxLength) {

		originalText_=text;
		maxLength_=maxLength;
		lbl1 = new Label(title);
		txtBox = new TextBox(text, 20, 1, 0);
		btn = new Button("決定");
		btn2 = new Button("戻る");
		defaultText_=txtBox.getText();


		setLayoutManager(null); /* レイアウトマネージャーをクリアして自前で配置する */

		lbl1.setLocation(
				getWidth()  / 2 - lbl1.getWidth()  / 2,
				getHeight() / 2 - lbl1.getHeight() - 16
			);
		txtBox.setLocation(
				getWidth()  / 2 - txtBox.getWidth()  / 2,
				getHeight() / 2 - 16 + 4
			);
		// Places the two buttons side by side with an 8-pixel gap centered on the panel: this one
		// ends 4 pixels left of center, and the other starts 4 pixels right of it.
		btn.setLocation(
				getWidth()  / 2 - btn.getWidth()  -4,
				getHeight() / 2 + txtBox.getHeight() - 16 + 8
			);
		btn2.setLocation(
				(getWidth()  / 2) + 4,
				getHeight() / 2 + txtBox.getHeight() - 16 + 8
				);
		this.add(lbl1);
		this.add(txtBox);
		this.add(btn);
		this.add(btn2);

		this.setComponentListener(this);
	}

	/** コンポーネントのイベント処理 */
	public void componentAction(Component component, int componentEvent, int param) {
		if ( componentEvent == BUTTON_PRESSED ) { /* ボタンが選択された */

			if ( component == btn){
				// Newlines become spaces before any check, so a multi-line entry is judged and
				// returned as one line.
				String str = txtBox.getText().replace('\n', ' ');
				int err = 0;
				//エラーチェック
				//文字の改行キーなどを処理
				//1.長さをチェック
				if (getStringLength(str) > maxLength_){
					err = 1;
				}
				//2.禁止文字をチェック
				for(int i=0;i<prohibition_.length;i++){
					if(str.indexOf(prohibition_[i])!=-1){
						err = 2;
						break;
					}
				}
				//空文字チェック
				if(str.length()==0){
					err = 3;
				}
				//エラーチェック表示処理
				if(err == 0){
					result_ = str;
					// An entry left unchanged returns the original argument with no trailing '\b',
					// while any edited entry gets '\b' appended as a suffix marker.
					if(result_.equals(defaultText_)){
						result_ = originalText_;
					}else{
						result_ += '\b';
					}

					//接尾辞の有無
					if(!endMark_&&result_.endsWith("\b")){
						result_ = result_.substring(0, result_.length()-1);
					}


					end_ = true;

				}else if(err == 1){

					String text = Language.translateText("全角<0>文字以内にして下さい");
					int size = maxLength_;
					if(Language.japanese()){
						// 日本語の場合は全角表記
						size/=2;
					}
					text = StringUtil.replace(text , String.valueOf(size));

					Dialog dialog = new Dialog(Dialog.DIALOG_WARNING ,"ﾒｯｾｰｼﾞ");
					dialog.setText(text);
					dialog.show();

				}else if(err == 2){

					String str2 ="";
					// Joins the banned characters with single spaces, giving "/ | < >" for the
					// default set.
					for(int i=0;i<prohibition_.length;i++){
						if(str2.length()>0){
							str2 += " ";
						}
						str2+= prohibition_[i];
					}
					Dialog dialog = new Dialog(Dialog.DIALOG_WARNING ,"ﾒｯｾｰｼﾞ");
					String text = Language.translateText("システムの都合上 <0> は使えません");
					text=StringUtil.replace(text, str2);
					dialog.setText(text);
					dialog.show();

				}else if(err == 3){
					Dialog dialog = new Dialog(Dialog.DIALOG_WARNING ,"ﾒｯｾｰｼﾞ");
					String text = Language.translateText("<0>を入力して下さい");
					text=StringUtil.replace(text, itemName_);
					dialog.setText(text);
					dialog.show();
				}
			}else{
				// Any other button cancels, and the null result tells the caller that no text was
				// chosen.
				result_ = null;
				end_ = true;
			}
		}
	}

	public void setEndMark(boolean endMark){
		endMark_ = endMark;
	}

	public void setItemName(String itemName){
		itemName_ = itemName;
	}

	public void setProhibition(char[] prohibition ){

		// Null means no character is banned; otherwise the array is copied, so later changes to
		// the caller's array have no effect.
		if(prohibition == null){
			prohibition_ = new char[0];
		}else{
			prohibition_ = new char[prohibition.length];
			System.arraycopy(prohibition, 0, prohibition_, 0, prohibition.length);
		}
	}

	/** パネルの表示。メッセージ処理を行う
	 * @return 結果文字*/
	public String show() {

		Display.setCurrent(this);
		setSoftLabel(SOFT_KEY_1, ""); /* 左ソフトキーの表示を消す */
		setSoftLabel(SOFT_KEY_2, ""); /* 右ソフトキーの表示を消す */
		end_ = false;
		while (!end_) {
			super.show();
			try { Thread.sleep(1); } catch (InterruptedException e) { }
			Thread.yield();
		}

		return result_;
	}
}
