/** Declaration: retrofit2.Converter.Factory under the made-up name converter.ConverterFactory. */
package converter

typealias ConverterFactory = retrofit2.Converter.Factory
