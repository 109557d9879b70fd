/*
 * Looks up the resource package's externalized strings by key in one bundle, loaded once when the
 * class initializes.
 */
package resource;

import java.util.ResourceBundle;

/**
 * resource パッケージの外部化文字列（resource/messages.properties）
 */
public class Messages {
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle("resource.messages"); //$NON-NLS-1$

	public static String getString(String key) {
		return RESOURCE_BUNDLE.getString(key);
	}
}
