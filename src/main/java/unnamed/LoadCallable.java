package unnamed;

import java.util.concurrent.Callable;

public class LoadCallable
  implements Callable
{
  public final Loader loader;
  
  public LoadCallable(Loader loader)
  {
    this.loader = loader;
  }
  
  @Override
  public Object call()
  {
    return Loader.load(loader);
  }
}
