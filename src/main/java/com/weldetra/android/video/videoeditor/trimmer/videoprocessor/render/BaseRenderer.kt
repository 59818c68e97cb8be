package com.weldetra.android.video.videoeditor.trimmer.videoprocessor.render

import android.graphics.SurfaceTexture
import android.opengl.GLES20
import timber.log.Timber

/**
 * Base for GL renderers; every method must run on a thread with a current GL context.
 */
abstract class BaseRenderer {

  /**
   * Initializes the renderer.
   */
  abstract fun initialize()

  /**
   * Draw the selected surface texture.
   *
   * @param st The surface texture.
   */
  abstract fun draw(st: SurfaceTexture)

  /**
   * Disposes any resources held by the renderer.
   */
  abstract fun release()

  /**
   * Wraps GLES20.glGetError() calls.
   *
   * @param op The current operation.
   */
  fun checkGlError(op: String) {
    // glGetError returns one pending flag per call, so an error left over from earlier GL work can
    // be reported under this op.
    val error = GLES20.glGetError()
    if (error != GLES20.GL_NO_ERROR) {
      Timber.d("$op: glError $error")
      throw RuntimeException("$op: glError $error")
    }
  }

  /**
   * Creates a new program from the supplied vertex and fragment shaders.
   *
   * @param vertexSource The vertex shader source code.
   * @param fragmentSource The fragment shader source code.
   * @return A new program reference.
   */
  fun createProgram(vertexSource: String?, fragmentSource: String?): Int {
    // Returns 0 when either shader fails to compile; callers must check for 0.
    val vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource)
    if (vertexShader == 0) {
      return 0
    }

    // When this fails, the compiled vertex shader is not deleted.
    val pixelShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource)
    if (pixelShader == 0) {
      return 0
    }

    var program = GLES20.glCreateProgram()
    checkGlError("glCreateProgram")
    // A zero program is only logged; the attach calls that follow then go ahead with it.
    if (program == 0) {
      Timber.d("Could not create program")
    }
    GLES20.glAttachShader(program, vertexShader)
    checkGlError("glAttachShader")
    GLES20.glAttachShader(program, pixelShader)
    checkGlError("glAttachShader")
    GLES20.glLinkProgram(program)

    val linkStatus = IntArray(1)
    GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0)

    // On a link failure the program is deleted and 0 is returned, so callers never get an unlinked
    // handle.
    if (linkStatus[0] != GLES20.GL_TRUE) {
      Timber.d("Could not link program: ")
      Timber.d(GLES20.glGetProgramInfoLog(program))
      GLES20.glDeleteProgram(program)
      program = 0
    }
    return program
  }

  /**
   * Loads a shader of a specific type.
   *
   * @param shaderType The type of the shader.
   * @param source The source code of the shader.
   * @return A new shader reference.
   */
  fun loadShader(shaderType: Int, source: String?): Int {
    val shader = GLES20.glCreateShader(shaderType)
    checkGlError("glCreateShader type=$shaderType")
    // A null source reaches glShaderSource unchanged; what happens then depends on the GL binding.
    GLES20.glShaderSource(shader, source)
    GLES20.glCompileShader(shader)
    val compiled = IntArray(1)
    GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0)
    var result = shader
    // A failed shader is deleted before returning 0, so the handle is never reused.
    if (compiled[0] == 0) {
      Timber.d("Could not compile shader $shaderType:")
      Timber.d(" %s", GLES20.glGetShaderInfoLog(shader))
      GLES20.glDeleteShader(shader)
      result = 0
    }
    return result
  }
}
