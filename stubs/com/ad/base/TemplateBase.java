// Stand-in for the ad SDK's template host type (not served by any registry): the base of a
// template class, which the host asks for the layout template of a render context, type and style.
package com.ad.base;

import com.ad.render.RenderContext;

public abstract class TemplateBase {
    public abstract String getTemplate(RenderContext context, int type, int style);
}
