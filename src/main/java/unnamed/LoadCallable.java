/*
 * Callable that returns what ResultLoader.loadResult produces for the loader given at
 * construction.
 */
package unnamed;

import java.util.concurrent.Callable;

public class LoadCallable
  implements Callable
{
  public final ResultLoader loader;
  
  public LoadCallable(ResultLoader loader)
  {
    this.loader = loader;
  }
  
  @Override
  public Object call()
  {
    return ResultLoader.loadResult(loader);
  }
}
