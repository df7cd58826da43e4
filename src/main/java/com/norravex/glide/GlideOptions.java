package com.norravex.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * Request options in the shape Glide's generator gives them; GlideRequests keeps its default
 * options as GlideOptions.
 */
public final class GlideOptions extends RequestOptions {
}
