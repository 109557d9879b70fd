/*
 * Looks up the ctrl package's externalized strings by key in one bundle, loaded once when the
 * class initializes.
 */
package ctrl;

import java.util.ResourceBundle;

/**
 * ctrl パッケージの外部化文字列（ctrl/messages.properties）
 */
public class Messages {
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle("ctrl.messages"); //$NON-NLS-1$

	public static String getString(String key) {
		return RESOURCE_BUNDLE.getString(key);
	}
}
