/*
 * Adds nothing to FileProvider; as a separate class it can be declared as its own provider.
 */
package com.lanrito.card.page.web.download.provider;

import androidx.core.content.FileProvider;

public class DownloadApkFileProvider extends FileProvider {
}
