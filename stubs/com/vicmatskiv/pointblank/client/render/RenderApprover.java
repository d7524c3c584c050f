// Stand-in for Point Blank's RenderApprover: marks renderers that approve their own passes.
package com.vicmatskiv.pointblank.client.render;

public interface RenderApprover {
}
