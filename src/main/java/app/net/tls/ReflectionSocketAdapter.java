/*
 * Passes the given socket class straight to BaseSocketAdapter's constructor, unchanged.
 */
package app.net.tls;

public final class ReflectionSocketAdapter extends BaseSocketAdapter
{
  public static final int DEFAULT_STATE = 0;


  public ReflectionSocketAdapter(Class socketClass)
  {
    super(socketClass);
  }
}
