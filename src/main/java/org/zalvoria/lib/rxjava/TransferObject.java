/*
 * Carries a result in public fields: what holds the result code, obj holds the payload or a
 * message, and arg1 is a spare integer. All the static factories go through create, which sets
 * what and obj and leaves arg1 at 0.
 */
package org.zalvoria.lib.rxjava;

/**
 * 异步任务结果: what为结果代码, obj为数据或提示信息
 * 0x0F000001 网络错误, 0x0F000002 服务器错误, 0x0F000003 数据包装/过滤错误,
 * 0x0F000004 超时, 0x0F000005 成功, 0x0F000006 一般错误(obj为提示信息)
 */
public class TransferObject {

	public int what;
	public int arg1;
	public Object obj;

	public TransferObject() {
	}

	public static TransferObject create(int what, Object obj) {
		TransferObject object = new TransferObject();
		object.what = what;
		object.obj = obj;
		return object;
	}

	public static TransferObject success(Object obj) {
		return create(251658245, obj);
	}

	public static TransferObject error(String msg) {
		return create(251658246, msg);
	}

	public static TransferObject errorNetwork() {
		return create(251658241, "网络连接错误");
	}
}
