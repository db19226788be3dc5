/*
 * Declares the serializable release description: versionCode and versionName keep their property
 * names as keys, size_bytes, download_url and signature_sha256 are renamed, and changelog and
 * mandatory fall back to an empty list and false when absent.
 */
package network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class ReleaseInfoDto(
  public val versionCode: Int,
  public val versionName: String,
  @SerialName(value = "size_bytes")
  public val sizeBytes: Long,
  public val changelog: List<String> = emptyList(),
  @SerialName(value = "download_url")
  public val downloadUrl: String,
  public val sha256: String,
  @SerialName(value = "signature_sha256")
  public val signatureSha256: String,
  public val mandatory: Boolean = false,
) {
  /**
   * Builds a release with no URL argument by setting downloadUrl to an empty string, and requires
   * changelog and mandatory to be passed explicitly.
   */
  public constructor(
    versionCode: Int,
    versionName: String,
    sizeBytes: Long,
    changelog: List<String>,
    sha256: String,
    signatureSha256: String,
    mandatory: Boolean,
  ) : this(
    versionCode = versionCode,
    versionName = versionName,
    sizeBytes = sizeBytes,
    changelog = changelog,
    downloadUrl = "",
    sha256 = sha256,
    signatureSha256 = signatureSha256,
    mandatory = mandatory,
  )
}
