package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.Route;

/**
 * Failed routes kept in insertion order. Each method locks this instance, and adding a route
 * already present changes nothing.
 */
public final class RouteBlacklist {
  public final Set<Route> routes = new LinkedHashSet<>();

  /** Removes {@code route} from the blacklist, if present. */
  public synchronized void removeRoute(Route route) {
    routes.remove(route);
  }

  /** Adds {@code failedRoute} to the blacklist. */
  public synchronized void addRoute(Route failedRoute) {
    routes.add(failedRoute);
  }

  /** Returns true if {@code route} is in the blacklist. */
  public synchronized boolean containsRoute(Route route) {
    return routes.contains(route);
  }
}
