// Stand-in for the ad SDK's template host type (not served by any registry): the context the host
// renders an ad in. Template classes only pass it along, so it holds nothing.
package com.ad.render;

public class RenderContext {
}
