/*
 * Draws a watermark bitmap as a quad alpha-blended over the current frame with OpenGL ES 2.0. The
 * constructor computes the quad's corners and texture coordinates from the video size and
 * rotation, and stores them interleaved in a direct buffer. initialize must run on a current GL
 * context before draw; it links the shaders, looks up their locations and uploads the bitmap as a
 * texture. draw renders the quad, and release recycles the bitmap.
 */
package com.weldetra.android.video.videoeditor.trimmer.videoprocessor.render

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.SurfaceTexture
import android.opengl.GLES20
import android.opengl.GLUtils
import android.opengl.Matrix
import com.weldetra.android.video.videoeditor.trimmer.videoprocessor.sampler.VideoInfo
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * An OpenGL renderer that renders a watermark in a corner of a surface texture.
 *
 * Constructs a new watermark renderer.
 *
 * @param watermark The watermark bitmap.
 * @param videoInfo Video information that will be used to determine watermark position.
 */
class WatermarkRenderer(
  private val watermark: Bitmap,
  videoInfo: VideoInfo
) : BaseRenderer() {
  /**
   * Holds four vertices of five floats each (x, y, z, u, v), filled once in init and read on every
   * draw.
   */
  private val vertexBuffer: FloatBuffer
  /**
   * This is reset to identity on each draw, so the quad's positions are used directly as clip
   * coordinates.
   */
  private val mvpMatrix = FloatArray(16)
  /**
   * It stays identity until the first draw, then holds the surface texture's transform, which is
   * applied to the texture coordinates.
   */
  private val stMatrix = FloatArray(16)
  /**
   * These handles stay 0 until initialize assigns them.
   */
  private var programHandle = 0
  private var positionHandle = 0
  private var textureHandle = 0
  private var mvpMatrixHandle = 0
  private var stMatrixHandle = 0

  /**
   * Texture holding the watermark, set in [initialize].
   */
  private var textureId = -12345
  private val textureIds = IntArray(2)

  override fun draw(st: SurfaceTexture) {
    st.getTransformMatrix(stMatrix)
    GLES20.glUseProgram(programHandle)
    checkGlError("glUseProgram")
    // uTexture is never set, so it keeps the sampler default of 0, which matches texture unit 0.
    GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
    vertexBuffer.position(0)
    GLES20.glVertexAttribPointer(
      positionHandle, 3, GLES20.GL_FLOAT, false,
      VERTEX_STRIDE_BYTES, vertexBuffer
    )
    checkGlError("glVertexAttribPointer maPosition")
    GLES20.glEnableVertexAttribArray(positionHandle)
    checkGlError("glEnableVertexAttribArray maPositionHandle")
    // Buffer positions count floats, so an offset of 3 skips the 12 bytes of xyz to reach uv. Both
    // attributes step 20 bytes per vertex.
    vertexBuffer.position(VERTEX_NUM_COMPONENTS)
    GLES20.glVertexAttribPointer(
      textureHandle, 2, GLES20.GL_FLOAT, false,
      VERTEX_STRIDE_BYTES, vertexBuffer
    )
    checkGlError("glVertexAttribPointer maTextureHandle")
    GLES20.glEnableVertexAttribArray(textureHandle)
    checkGlError("glEnableVertexAttribArray maTextureHandle")
    Matrix.setIdentityM(mvpMatrix, 0)
    GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0)
    GLES20.glUniformMatrix4fv(stMatrixHandle, 1, false, stMatrix, 0)
    GLES20.glEnable(GLES20.GL_BLEND)
    GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
    // Blending is switched off after the draw so that later drawing is unaffected.
    GLES20.glDisable(GLES20.GL_BLEND)
  }

  /**
   * The isRecycled check lets release run more than once.
   */
  override fun release() {
    if (!watermark.isRecycled) {
      watermark.recycle()
    }
  }

  override fun initialize() {
    programHandle = createProgram(VERTEX_SHADER, FRAGMENT_SHADER)
    // createProgram returns 0 when a shader fails to compile or the program fails to link.
    if (programHandle == 0) {
      throw RuntimeException("failed creating overlay program")
    }

    positionHandle = GLES20.glGetAttribLocation(programHandle, "aPosition")
    checkGlError("glGetAttribLocation aPosition")
    // A location of -1 means the name is not active in the linked program.
    if (positionHandle == -1) {
      throw RuntimeException("Could not get attrib location for aPosition")
    }

    textureHandle = GLES20.glGetAttribLocation(programHandle, "aTexCoordinate")
    checkGlError("glGetAttribLocation aTexCoordinate")
    if (textureHandle == -1) {
      throw RuntimeException("Could not get attrib location for aTexCoordinate")
    }

    mvpMatrixHandle = GLES20.glGetUniformLocation(programHandle, "uMVPMatrix")
    checkGlError("glGetUniformLocation uMVPMatrix")
    if (mvpMatrixHandle == -1) {
      throw RuntimeException("Could not get attrib location for uMVPMatrix")
    }

    stMatrixHandle = GLES20.glGetUniformLocation(programHandle, "uSTMatrix")
    checkGlError("glGetUniformLocation uSTMatrix")
    if (stMatrixHandle == -1) {
      throw RuntimeException("Could not get attrib location for uSTMatrix")
    }

    GLES20.glGenTextures(1, textureIds, 0)
    if (textureIds[0] != 0) {
      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0])
      GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, watermark, 0)
      // No mipmaps are built, so the min filter must not be a mipmap mode. Clamp-to-edge wrapping
      // lets a non-power-of-two bitmap be used under OpenGL ES 2.0.
      GLES20.glTexParameteri(
        GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,
        GLES20.GL_LINEAR
      )
      GLES20.glTexParameteri(
        GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,
        GLES20.GL_LINEAR
      )
      GLES20.glTexParameteri(
        GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,
        GLES20.GL_CLAMP_TO_EDGE
      )
      GLES20.glTexParameteri(
        GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,
        GLES20.GL_CLAMP_TO_EDGE
      )
    }

    if (textureIds[0] == 0) {
      throw RuntimeException("Error loading texture.")
    }

    textureId = textureIds[0]
  }

  companion object {
    /**
     * Layout of the interleaved vertex data: xyz position followed by uv texture coordinates.
     */
    private const val VERTEX_NUM_COMPONENTS = 3
    private const val VERTEX_NUM_TEXCOORDS = 2
    private const val VERTEX_COMPONENT_BYTES = 4
    /**
     * The stride is (3 + 2) * 4 = 20 bytes.
     */
    private const val VERTEX_STRIDE_BYTES =
      (VERTEX_NUM_COMPONENTS + VERTEX_NUM_TEXCOORDS) * VERTEX_COMPONENT_BYTES
    /**
     * Only the xy of the transformed texture coordinate reaches the fragment shader.
     */
    private const val VERTEX_SHADER = "uniform mat4 uMVPMatrix;\n" +
        "uniform mat4 uSTMatrix;\n" +
        "attribute vec4 aPosition;\n" +
        "attribute vec4 aTexCoordinate;\n" +
        "varying vec2 vTexCoordinate;\n" +
        "void main() {\n" +
        "  gl_Position = uMVPMatrix * aPosition;\n" +
        "  vTexCoordinate = (uSTMatrix * aTexCoordinate).xy;\n" +
        "}\n"
    /**
     * The texture colour is output unchanged, including its alpha, which the blend in draw uses.
     */
    private const val FRAGMENT_SHADER = "precision mediump float;" +
      "uniform sampler2D uTexture;" +
      "varying vec2 vTexCoordinate;" +
      "void main() {" +
      "  gl_FragColor = texture2D(uTexture, vTexCoordinate);" +
      "}"
  }

  init {
    val videoWidth = videoInfo.width
    val videoHeight = videoInfo.height
    val textureVertices: FloatArray
    // The quad is sized from the video only when both dimensions are positive; otherwise the
    // full-viewport fallback below is used.
    textureVertices = if (videoHeight > 0 && videoWidth > 0) {
      val bitmapWidth = watermark.width
      val bitmapHeight = watermark.height
      // Clip space spans 2 units per axis, so this converts video pixels to clip units. For a 1080
      // x 1920 video, scaleX is about 0.00185.
      val scaleX = 2.0f / videoWidth
      val scaleY = 2.0f / videoHeight
      // Watermark width follows the video width; placed at the bottom right with small margins.
      val bitmapScale = videoWidth * 0.0013f * 304f / bitmapWidth
      val boxRatio = 0.0013f
      val marginRight = 17 * boxRatio * scaleX
      val marginBottom = 24 * boxRatio * scaleY
      // The scaled width is videoWidth * 0.0013 * 304, about 39.5% of the video width whatever the
      // bitmap's width. For a video 1080 pixels wide that is about 427 pixels, or 0.79 clip units,
      // so left lands near 0.21.
      val left = 1f - bitmapWidth * bitmapScale * scaleX - marginRight
      val right = 1f - marginRight
      val bottom = -1f + marginBottom
      // Height uses the same bitmapScale, which keeps the bitmap's aspect ratio. A 304 x 100
      // bitmap on a 1080 x 1920 video becomes 140.4 pixels tall, so top is about -0.85.
      val top = bitmapScale * bitmapHeight * scaleY + -1f + marginBottom
      val topLeft = PointF(0f, 0f)
      val topRight = PointF(1f, 0f)
      val bottomLeft = PointF(0f, 1f)
      val bottomRight = PointF(1f, 1f)
      // Texture coordinates are rotated to counter the video rotation.
      when (videoInfo.rotation) {
        // Rotation 0 pairs each vertex with the matching texture corner. 180 gives every vertex
        // the opposite corner. 270 turns the assignment a quarter turn, and any other value,
        // including 90, turns it a quarter turn the other way.
        0 -> floatArrayOf(
          left, bottom, 0.0f, topLeft.x, topLeft.y,
          right, bottom, 0.0f, topRight.x, topRight.y,
          left, top, 0.0f, bottomLeft.x, bottomLeft.y,
          right, top, 0.0f, bottomRight.x, bottomRight.y
        )
        180 -> floatArrayOf(
          left, bottom, 0.0f, bottomRight.x, bottomRight.y,
          right, bottom, 0.0f, bottomLeft.x, bottomLeft.y,
          left, top, 0.0f, topRight.x, topRight.y,
          right, top, 0.0f, topLeft.x, topLeft.y
        )
        270 -> floatArrayOf(
          left, bottom, 0.0f, topRight.x, topRight.y,
          right, bottom, 0.0f, bottomRight.x, bottomRight.y,
          left, top, 0.0f, topLeft.x, topLeft.y,
          right, top, 0.0f, bottomLeft.x, bottomLeft.y
        )
        else -> floatArrayOf(
          left, bottom, 0.0f, bottomLeft.x, bottomLeft.y,
          right, bottom, 0.0f, topLeft.x, topLeft.y,
          left, top, 0.0f, bottomRight.x, bottomRight.y,
          right, top, 0.0f, topRight.x, topRight.y
        )
      }
    } else {
      // The fallback spans the viewport from -1 to 1 on both axes.
      val regular = floatArrayOf(
        -1f, -1f, 0f, 0f, 1f,
        1f, -1f, 0f, 0f, 0f,
        -1f, 1f, 0f, 1f, 1f,
        1f, 1f, 0f, 1f, 0f
      )
      regular
    }
    // 20 floats of 4 bytes make 80 bytes. glVertexAttribPointer reads from a direct buffer in
    // native byte order.
    vertexBuffer = ByteBuffer.allocateDirect(textureVertices.size * 4)
      .order(ByteOrder.nativeOrder())
      .asFloatBuffer()
    vertexBuffer.put(textureVertices).position(0)
    Matrix.setIdentityM(stMatrix, 0)
  }
}
