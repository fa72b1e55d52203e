/*
 * Maps media names onto files in a kkvideo folder on external storage and opens them for playback.
 * getPath keeps only the last path segment of a name, and load builds the file from that path and
 * passes its descriptor to a callback.
 */
package com.kk.player.internal;

import android.os.Environment;
import android.text.TextUtils;

import com.kk.player.Function;

import java.io.File;
import java.io.FileInputStream;

public class KKResources
{
  public static final String mediaPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "kkvideo" + File.separator;

  private static File getMediaFile(String name)
  {
    String path = getPath(name);
    if (path == null)
      return null;
    return new File(path);
	}

  /**
   * Example: "clips/intro.mp4" becomes mediaPath + "intro.mp4"; a null or empty name, or one
   * ending in "/", gives null.
   */
  public static String getPath(String name)
  {
    String str = null;
    if (TextUtils.isEmpty(name))
      return str;
    name = name.substring(1 + name.lastIndexOf("/"));
    if (TextUtils.isEmpty(name))
      return str;
    return mediaPath + name;
  }

  // Hands the cached file's descriptor to the action, or null if it cannot be opened.
  public static void load(String name, Function.Action action)
  {
    if (action == null)
      return;
    if (TextUtils.isEmpty(name))
      return;
    File file = getMediaFile(name);
    if (file == null)
      return;
    FileInputStream stream = null;
    try
    {
      stream = new FileInputStream(file);
      action.call(stream.getFD());
    }
    catch (Exception e)
    {
        e.printStackTrace();
        action.call(null);
    }
    finally
    {
      // The stream is closed once the action returns, so the descriptor is only usable during the
      // call.
      if (stream != null)
        try
        {
          stream.close();
        }
        catch (Exception ex)
        {
          ex.printStackTrace();
        }
    }
	}
}
