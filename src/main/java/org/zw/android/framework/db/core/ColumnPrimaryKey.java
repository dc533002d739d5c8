package org.zw.android.framework.db.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>
 	 主键注释<br/>
 */

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ColumnPrimaryKey {

	//主键类型
	public enum PrimaryKeyType {AUTO, DEFINE}; 
	
	//主键名称规则，自动生成，或者用自定义的列属性作为主键(适用于当 PrimaryKeyType.DEFINE)
	public PrimaryKeyType Type();
}
