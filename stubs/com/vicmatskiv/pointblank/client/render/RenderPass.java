// Stand-in for Point Blank's RenderPass: the passes a gun is drawn in.
package com.vicmatskiv.pointblank.client.render;

public enum RenderPass {
    MAIN_ITEM,
    RETICLE,
    PIP,
    PIP_MASK,
    PIP_OVERLAY
}
