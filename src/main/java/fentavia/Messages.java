/*
 * Looks up the fentavia package's externalized strings by key in one bundle, loaded once when the
 * class initializes.
 */
package fentavia;

import java.util.ResourceBundle;

/**
 * fentavia パッケージの外部化文字列（fentavia/messages.properties）
 */
public class Messages {
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle("fentavia.messages"); //$NON-NLS-1$

	public static String getString(String key) {
		return RESOURCE_BUNDLE.getString(key);
	}
}
