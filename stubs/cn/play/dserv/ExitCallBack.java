// Stand-in for China Telecom's eGame SDK: the answer to CheckTool's exit dialog.
package cn.play.dserv;

public interface ExitCallBack {
	void cancel();

	void exit();
}
