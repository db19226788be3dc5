/** Declaration: retrofit2.Converter under the made-up name converter.BodyConverter. */
package converter

typealias BodyConverter<F, T> = retrofit2.Converter<F, T>
