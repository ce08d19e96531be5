package com.valberex.tomato.utils.gif;

import com.bumptech.glide.gifencoder.AnimatedGifEncoder;

/**
 * Writes the made emoji as a GIF: start the stream, add the frames, finish.
 */
public class GifEncoder extends AnimatedGifEncoder {
}
